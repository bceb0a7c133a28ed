package store;

import xmlrpc.XmlRpcPool;

/**
 * Keeps an id enumeration over a table up to date: it reloads when the table changes.
 */
public final class TableListener {
    public final XmlRpcPool enumeration;

    public TableListener(XmlRpcPool enumeration) {
        this.enumeration = enumeration;
    }

    public void tableChanged() {
        this.enumeration.reload();
    }

    /** Listeners of the same enumeration are one listener. */
    @Override
    public boolean equals(Object other) {
        return other instanceof TableListener && ((TableListener) other).enumeration == this.enumeration;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.enumeration);
    }
}
