/*
 * Serves two roles depending on the constructor. Built from a URL, it pools XML-RPC connections:
 * execute takes an idle one from the stack, or creates one while fewer than 100 are active, runs
 * the call outside the lock and hands it back through release. Built from a Table, it holds that
 * table's entries as ItemEntry objects, rebuilt by reload and read in order through hasMore and
 * nextInt, with activeCount as the read cursor.
 */
package xmlrpc;

import errors.NoMoreElementsException;
import gesture.Factory;
import rpc.Callback;
import store.EntryComparator;
import store.ItemEntry;
import store.Table;
import store.TableListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public final class XmlRpcPool {
    public final Vector pool;
    public int activeCount;
    public final Object source;
    public Object ordering;
    
    public boolean hasMore() {
        // A reload may leave fewer entries than were read already.
        return activeCount < pool.size();
    }
    
    public int nextInt() throws NoMoreElementsException {
        if (activeCount >= pool.size()) {
            throw new NoMoreElementsException();
        }
        // Returns the id of the entry under the cursor, then advances; with three entries and a
        // cursor of 3, the check above throws instead.
        int value = ((ItemEntry)pool.elementAt(activeCount)).id;
        activeCount++;
        return value;
    }
    
    public void reload() {
        pool.removeAllElements();
        Table table = (Table)source;
        Hashtable hashtable = table.entries;
        Enumeration keys = hashtable.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            byte[] value = (byte[])hashtable.get(key);
            Integer id = (Integer)key;
            // Keys must be Integer and values byte[], or the casts above throw ClassCastException.
            this.pool.addElement(new ItemEntry(id.intValue(), value));
        }
        if ((Factory)ordering != null) {
            Collections.sort(pool, new EntryComparator(this));
        }
    }
    
    public XmlRpcPool(String url) throws MalformedURLException {
        URL address = new URL(url);
        this.pool = new Stack();
        this.activeCount = 0;
        this.source = address;
    }
    
    public Connection newConnection() {
        // Not synchronized itself; execute calls it while holding this pool's lock. With 99 active
        // one more is created, and at 100 it returns null.
        if (activeCount < 100) {
            activeCount++;
            return new Connection(this);
        } else {
            return null;
        }
    }
    
    public synchronized void release(Connection connection, boolean exception) {
        connection.owner = null;
        // At most 20 idle connections are kept and extra ones are dropped; activeCount drops only
        // when the call ended without exception, and execute always passes false.
        if (pool.size() < 20) {
            ((Stack)pool).push(connection);
        }
        
        if (!exception) {
            activeCount--;
        }
        
    }
    
    public Object execute(String method, Vector parameters, Callback callback) throws IOException {
        Connection connection;
        
        synchronized (this) {
            try {
                // reuse a pooled connection, or open a new one when the pool is empty
                if (pool.size() <= 0) {
                    if ((connection = newConnection()) == null) {
                        throw new IOException("XML-RPC System overload - on empty pool");
                    }
                } else {
                    connection = (Connection)((Stack)pool).pop();
                    // Counts the reused connection as active so the decrement in release balances
                    // it.
                    activeCount++;
                }
            } catch (EmptyStackException ex) {
                if ((connection = newConnection()) == null) {
                    throw new IOException("XML-RPC System overload");
                }
            }
        }
        
        // The call runs outside the lock so several calls can proceed at once, and finally returns
        // the connection even when the call throws.
        try {
            return connection.call(method, parameters, callback);
        } finally {
            release(connection, false);
        }
    }
    
    public XmlRpcPool(Table table) {
        this.pool = new Vector();
        final TableListener listener = new TableListener(this);
        this.source = table;
        this.ordering = null;
        this.reload();
        Vector listeners = table.listeners;
        // Entries are loaded before the listener is added, and it is added only if no equal
        // listener is already registered.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }
}
