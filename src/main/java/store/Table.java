package store;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The records of a record store: Integer id to byte[] data. Listeners are told after every change.
 */
public final class Table {
    public final Hashtable entries = new Hashtable();
    public final Vector listeners = new Vector();

    public void changed() {
        for (int index = 0; index < this.listeners.size(); index++) {
            ((TableListener) this.listeners.elementAt(index)).tableChanged();
        }
    }
}
