package store;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import app.holder.AppHolder;
import gesture.Factory;
import records.RecordException;
import xmlrpc.XmlRpcPool;

/**
 * A named store of numbered records, kept in a file in the app's files directory so it survives a
 * restart. Records get ids from 1 up in the order they are written (from 1 again when the store
 * is empty). Stores stay open, one per
 * name, until the last close.
 */
public final class RecordFile {
    private static final Hashtable open = new Hashtable();

    public final String name;
    public final Table table = new Table();
    public int nextId = 1;
    public int openCount;

    private RecordFile(String name) {
        this.name = name;
    }

    public static synchronized RecordFile open(String name) throws RecordException {
        RecordFile file = (RecordFile) open.get(name);
        if (file == null) {
            file = new RecordFile(name);
            file.load();
            open.put(name, file);
        }
        file.openCount++;
        return file;
    }

    /** The ordering tag of an enumeration that gives the ids oldest first (see XmlRpcPool.reload). */
    public static final Factory BY_ID = new Factory(40);

    /** An enumeration of the record ids, oldest first, that follows later changes. */
    public XmlRpcPool enumerate() {
        final XmlRpcPool ids = new XmlRpcPool(this.table);
        ids.ordering = BY_ID;
        ids.reload();
        return ids;
    }

    /** The data of record id, or null when there is none. */
    public synchronized byte[] read(int id) {
        return (byte[]) this.table.entries.get(Integer.valueOf(id));
    }

    /** Adds a record of the first length bytes of data and returns its id. */
    public synchronized int write(int length, byte[] data) throws RecordException {
        final byte[] record = new byte[length];
        System.arraycopy(data, 0, record, 0, length);
        if (this.table.entries.isEmpty()) {
            // Ids start again from 1 once every record is deleted.
            this.nextId = 1;
        }
        final int id = this.nextId++;
        this.table.entries.put(Integer.valueOf(id), record);
        this.save();
        this.table.changed();
        return id;
    }

    /** Removes record id. */
    public synchronized void delete(int id) throws RecordException {
        if (this.table.entries.remove(Integer.valueOf(id)) == null) {
            throw new RecordException("No record " + id + " in " + this.name);
        }
        this.save();
        this.table.changed();
    }

    public void close() {
        synchronized (RecordFile.class) {
            if (--this.openCount <= 0) {
                open.remove(this.name);
            }
        }
    }

    private File file() {
        final Context context = AppHolder.INSTANCE.context;
        final File directory = new File(context.getFilesDir(), "records");
        directory.mkdirs();
        return new File(directory, this.name);
    }

    private void load() throws RecordException {
        final File file = this.file();
        if (!file.exists()) {
            return;
        }
        try {
            final DataInputStream input = new DataInputStream(new FileInputStream(file));
            try {
                this.nextId = input.readInt();
                for (int count = input.readInt(); count > 0; count--) {
                    final int id = input.readInt();
                    final byte[] data = new byte[input.readInt()];
                    input.readFully(data);
                    this.table.entries.put(Integer.valueOf(id), data);
                }
            } finally {
                input.close();
            }
        } catch (IOException e) {
            throw new RecordException("Cannot read " + this.name, e);
        }
    }

    private void save() throws RecordException {
        try {
            final DataOutputStream output = new DataOutputStream(new FileOutputStream(this.file()));
            try {
                output.writeInt(this.nextId);
                output.writeInt(this.table.entries.size());
                final Enumeration ids = this.table.entries.keys();
                while (ids.hasMoreElements()) {
                    final Integer id = (Integer) ids.nextElement();
                    final byte[] data = (byte[]) this.table.entries.get(id);
                    output.writeInt(id.intValue());
                    output.writeInt(data.length);
                    output.write(data);
                }
            } finally {
                output.close();
            }
        } catch (IOException e) {
            throw new RecordException("Cannot write " + this.name, e);
        }
    }
}
