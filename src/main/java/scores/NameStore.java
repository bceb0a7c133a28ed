package scores;

import java.util.Hashtable;

/**
 * The names players entered, by key, so the name entry can offer the last one again. The names
 * are saved with the game's records when a score is saved.
 */
public final class NameStore {
    public static final NameStore INSTANCE = new NameStore();

    public final Hashtable names = new Hashtable();

    public synchronized void store(String key, String name) {
        this.names.put(key, name);
    }

    public synchronized String get(String key) {
        return (String) this.names.get(key);
    }
}
