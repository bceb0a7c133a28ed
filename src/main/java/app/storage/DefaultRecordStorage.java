/*
 * Supplies the shared RecordStorage as INSTANCE, created once at class load.
 */
package app.storage;

public final class DefaultRecordStorage extends RecordStorage {
    public static final DefaultRecordStorage INSTANCE;

    static {
        INSTANCE = new DefaultRecordStorage();
    }
}
