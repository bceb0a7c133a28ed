package app.log;

import text.TextBuilder;

public abstract class MinePathBuilder {
    /**
     * One static builder is shared by every instance, so build calls must not overlap.
     */
    public static final TextBuilder BUILDER = new TextBuilder();
    /** The grey mine icon of the image loaders: the point pairs of track.PositionTable. */
    public static final int[][][] spawnTable = track.PositionTable.positionPairs;

    public String path;

    public MinePathBuilder() {
        return;
    }

    public final void build(final String name) {
        // Each pass truncates the shared builder back to its mark, so text from earlier calls is
        // dropped.
        String prefix = LogConfig.INSTANCE.prefix;
        TextBuilder b = BUILDER;
        (b).truncate((b).mark);
        (b).append("/mine");
        (b).append(prefix);
        (b).append(name);
        String key = (b).toString();
        this.path = key;
        // the destroy path is built but its result is not kept
        (b).truncate((b).mark);
        (b).append("/mine");
        (b).append("_destroy");
        (b).append(prefix);
        (b).append(name);
        (b).toString();
        return;
    }
}
