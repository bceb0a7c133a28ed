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
        TextBuilder builder = BUILDER;
        (builder).truncate((builder).mark);
        (builder).append("/mine");
        (builder).append(prefix);
        (builder).append(name);
        String key = (builder).toString();
        this.path = key;
        // the destroy path is built but its result is not kept
        (builder).truncate((builder).mark);
        (builder).append("/mine");
        (builder).append("_destroy");
        (builder).append(prefix);
        (builder).append(name);
        (builder).toString();
        return;
    }
}
