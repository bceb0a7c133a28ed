package xmlrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ScoreServer;
import store.Table;

@RunWith(RobolectricTestRunner.class)
public class XmlRpcPoolTest {
    /** A fault answer is thrown, and its connection still goes back: faults never use up the pool's 100 connections. */
    @Test
    public void faultsAreThrownAndGiveTheirConnectionBack() throws Exception {
        ScoreServer server = ScoreServer.start();
        XmlRpcPool pool = new XmlRpcPool(server.url());
        for (int call = 0; call < 101; call++) {
            try {
                pool.execute("scores.remove", new Vector(), null);
                fail("a fault answer must be thrown");
            } catch (IOException expected) {
            }
        }
        assertEquals(0, pool.activeCount);
        server.add(4, "A<B & C", 3000000000L);
        Vector track = new Vector();
        track.addElement(Integer.valueOf(4));
        Hashtable row = (Hashtable) ((Vector) pool.execute("scores.get", track, null)).elementAt(0);
        assertEquals("A<B & C", row.get("name"));
        assertEquals("3000000000", row.get("score"));
        server.stop();
    }

    /** A cursor over a table that loses records after it has read them all has none left to read. */
    @Test
    public void aCursorReadToTheEndStaysAtTheEndWhenRecordsGo() throws Exception {
        Table table = new Table();
        table.entries.put(Integer.valueOf(1), new byte[0]);
        table.entries.put(Integer.valueOf(2), new byte[0]);
        XmlRpcPool ids = new XmlRpcPool(table);
        ids.nextInt();
        ids.nextInt();
        table.entries.remove(Integer.valueOf(1));
        table.changed();
        assertFalse(ids.hasMore());
    }
}
