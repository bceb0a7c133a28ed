/*
 * Keeps a list of RenderableNode objects, guarded by a per-instance lock, that register,
 * unregister and flush add to, remove from or clear. deleteRecord logs the record id, then runs a
 * Query opened with the key that buildKey forms from the license's product key and the owner.
 */
package scene.entity;

import app.license.LicenseInfo;

import app.render.RenderState;

import collections.ObjectList;

import logging.Logger;

import store.Query;

import text.TextBuilder;

public abstract class DataStore {

    /**
     * Holds the registered nodes and is read or changed only while lock is held.
     */
    public final ObjectList cache;

    /**
     * Lock used to synchronize access.
     */
    public final Object lock;

    /**
     * The owner of the data.
     */
    public final Object owner;

    public DataStore() {
        this.cache = new ObjectList();
        this.lock = new Object();
        this.owner = EntityOwner.DEFAULT;
    }

    /**
     * The cast to EntityOwner requires the owner set by the no-arg constructor.
     */
    public void register(final RenderableNode obj) {
        synchronized (lock) {
            ((EntityOwner) this.owner).getClass();
            cache.add(obj);
        }
    }

    /**
     * Clears the list, then requests garbage collection twice, all while still holding the lock.
     */
    public void flush() {
        synchronized (lock) {
            cache.clear();
            ((EntityOwner) this.owner).getClass();
            System.gc();
            System.gc();
        }
    }

    public void deleteRecord(LicenseInfo info, int recordId) {
        final TextBuilder message = new TextBuilder();
        message.append("Deleting: ");
        message.appendInt(recordId);
        // Logging comes before the query, so the id is recorded even when the query then fails.
        Logger.log(new RenderState(message.toString(), this, "delete"));
        final Query query = Query.open(buildKey(info));
        query.bind(recordId);
        query.execute();
    }

    /**
     * Example: productKey "P1" and owner "Cars" give "P1_ANDCars"; the default owner gives
     * "P1_ANDEntities".
     */
    public String buildKey(LicenseInfo info) {
        final TextBuilder key = new TextBuilder();
        key.append(info.productKey);
        key.append("_");
        key.append("AND");
        key.append(this.owner.toString());
        return key.toString();
    }

    public void unregister(final RenderableNode obj) {
        synchronized (lock) {
            ((EntityOwner) this.owner).getClass();
            cache.remove(obj);
            ((EntityOwner) this.owner).getClass();
        }
    }

    public DataStore(String owner) {
        this.cache = new ObjectList();
        // Any object can serve as a monitor; a fresh one per instance means stores never block
        // each other.
        this.lock = new ObjectList();
        this.owner = owner;
    }

}
