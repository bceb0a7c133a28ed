package app.ui;

/**
 * How a group sprite picks the child it shows: DEFAULT steps through the children, SELECT shows
 * the one selected.
 */
public final class SpriteBuilder {

    public static final SpriteBuilder DEFAULT = new SpriteBuilder("Default");
    public static final SpriteBuilder SELECT = new SpriteBuilder("Select");

    public final String name;

    private SpriteBuilder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
