package path;

import java.util.Hashtable;

import app.geo.SharedTable;

/**
 * The racing lines by path id, as the race builder reads and converts them: the entries of
 * app.geo.SharedTable.
 */
public final class PathFactory {
    public static final PathFactory INSTANCE = new PathFactory();

    public final Hashtable cache = SharedTable.INSTANCE.entries;

    private PathFactory() {
    }
}
