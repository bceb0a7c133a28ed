package app.storage;

import app.license.LicenseInfo;
import app.render.RenderState;
import app.timing.IntegerCache;
import collections.ObjectList;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import logging.Logger;
import records.RecordException;
import scene.entity.DataStore;
import store.RecordFile;
import text.TextBuilder;
import xmlrpc.XmlRpcPool;

/**
 * Stores string key/value tables as records, each holding three UTF strings per entry: key,
 * separator and value.
 */
public abstract class RecordStorage extends DataStore {
    public RecordStorage() {
        super("_SG");
    }

    /**
     * Tables appear in load order. The cast assumes every cached item is a Hashtable.
     */
    public final Hashtable getTable(int index) {
        return (Hashtable) this.cache.items[index];
    }

    public final void loadAll(LicenseInfo licenseInfo) throws RecordException, IOException {
        this.loadAllRecords(licenseInfo);
    }

    public final void loadAllRecords(LicenseInfo licenseInfo) throws RecordException, IOException {
        // The file is chosen by buildKey, so load and save must get the same licence info to reach
        // the same file.
        RecordFile file = RecordFile.open(this.buildKey(licenseInfo));
        // A load replaces what an earlier load or save left in the cache.
        synchronized(this.lock) {
            this.cache.clear();
            ((ObjectList)this.lock).clear();
        }
        XmlRpcPool ids = file.enumerate();
        IntegerCache integers = IntegerCache.INSTANCE;
        // Records that read as null are skipped, so a cache position need not equal a record id.
        // lock holds each loaded table's id in the same order.
        while(ids.hasMore()) {
            int id = ids.nextInt();
            TextBuilder message = new TextBuilder();
            message.append("Loading id: ");
            message.appendInt(id);
            Logger.write(new RenderState(message.toString(), this, "loadAll"));
            byte[] data = file.read(id);
            if(data != null) {
                ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
                DataInputStream input = new DataInputStream(byteStream);
                Hashtable table = new Hashtable();
                // The first key/separator/value triple; the loop below reads the others.
                String key = input.readUTF();
                // skips the "=" separator
                input.readUTF();
                table.put(key, input.readUTF());
                while(input.available() > 0) {
                    key = input.readUTF();
                    input.readUTF();
                    table.put(key, input.readUTF());
                }
                this.cache.add(table);
                // Every save adds a record, so ids outgrow the integer cache's range.
                ((ObjectList)this.lock).add(Integer.valueOf(id));
            }
        }

        file.close();
    }

    public final void saveAll(LicenseInfo licenseInfo, Hashtable table) throws RecordException, IOException {
        TextBuilder message = new TextBuilder();
        message.append("Saving: ");
        message.appendObject(table);
        Logger.write(new RenderState(message.toString(), this, "save"));
        RecordFile file = RecordFile.open(this.buildKey(licenseInfo));
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(byteStream);
        // Keys are copied out before writing. A non-String key or value fails the cast below.
        int size = table.size();
        Object[] keys = new Object[size];
        Enumeration keyEnumeration = table.keys();
        int count = 0;
        while(keyEnumeration.hasMoreElements()) {
            keys[count] = keyEnumeration.nextElement();
            count++;
        }

        // Each entry is written as key, "=" and value, the layout loadAllRecords reads back.
        for(int index = 0; index < size; index++) {
            output.writeUTF((String)keys[index]);
            output.writeUTF("=");
            output.writeUTF((String)table.get(keys[index]));
        }

        byte[] bytes = byteStream.toByteArray();
        // The whole table goes into one record.
        int id = file.write(bytes.length, bytes);
        file.close();
        // The saved table joins the loaded ones, so a later reader of the cache sees it too.
        synchronized(this.lock) {
            this.cache.add(new Hashtable(table));
            ((ObjectList)this.lock).add(Integer.valueOf(id));
        }
    }

    /** The value saved last under key in the loaded and saved tables, or null when none holds it. */
    public final String get(String key) {
        synchronized(this.lock) {
            for(int index = this.cache.size - 1; index >= 0; index--) {
                Object value = this.getTable(index).get(key);
                if(value != null) {
                    return (String)value;
                }
            }
        }
        return null;
    }

    /** Whether a loaded or saved table holds a key that starts with prefix. */
    public final boolean holdsKeyStartingWith(String prefix) {
        synchronized(this.lock) {
            for(int index = 0; index < this.cache.size; index++) {
                Enumeration keys = this.getTable(index).keys();
                while(keys.hasMoreElements()) {
                    if(((String)keys.nextElement()).startsWith(prefix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
