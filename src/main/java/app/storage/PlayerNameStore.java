package app.storage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import app.license.LicenseInfo;
import app.render.RenderState;
import collections.ObjectList;
import logging.Logger;
import store.RecordFile;
import xmlrpc.XmlRpcPool;

/**
 * The player's name as last saved in the record store: name holds it once loaded (empty until
 * then) and ids the record ids it was read from.
 */
public final class PlayerNameStore {
    public static final PlayerNameStore INSTANCE = new PlayerNameStore();

    public String name = "";
    public final ObjectList ids = new ObjectList();

    private PlayerNameStore() {
    }

    /** The record store the name is kept in, one per product. */
    public static String storeName(LicenseInfo licenseInfo) {
        return licenseInfo.productKey + "_NAME";
    }

    /**
     * Saves the name as the one record of the store, in place of the earlier ones (so record ids
     * stay small); a failure is logged.
     */
    public void save(LicenseInfo licenseInfo, String name) {
        try {
            final RecordFile file = RecordFile.open(storeName(licenseInfo));
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(name == null ? "" : name);
            final byte[] data = bytes.toByteArray();
            final ObjectList earlier = new ObjectList();
            final XmlRpcPool ids = file.enumerate();
            while (ids.hasMore()) {
                earlier.add(Integer.valueOf(ids.nextInt()));
            }
            for (int index = 0; index < earlier.size; index++) {
                file.delete(((Integer) earlier.items[index]).intValue());
            }
            final int id = file.write(data.length, data);
            file.close();
            this.ids.clear();
            this.ids.add(Integer.valueOf(id));
            this.name = name;
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "save", e));
        }
    }
}
