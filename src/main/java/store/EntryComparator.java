/*
 * Sorts ItemEntry records by ascending id, so the records come out in the order their ids were
 * given.
 */
package store;

import java.util.Comparator;

import xmlrpc.XmlRpcPool;

/**
 * Orders the records of an enumeration by id.
 */
public final class EntryComparator implements Comparator {
    public final XmlRpcPool enumeration;

    public EntryComparator(XmlRpcPool enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public int compare(Object first, Object second) {
        // Integer.compare cannot overflow as subtraction could; ids 3 and 7 give a negative
        // result, so 3 comes first.
        return Integer.compare(((ItemEntry) first).id, ((ItemEntry) second).id);
    }
}
