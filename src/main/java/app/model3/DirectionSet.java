package app.model3;

/**
 * The shared set of facing directions. Values 1 to 4 index TerrainTable's frame angles (up 0,
 * right 90, down 180, left 270); sprites start facing up, and none skips the initial rotation.
 */
public final class DirectionSet
{
    public static final DirectionSet defaults = new DirectionSet();
    public static final DirectionSet INSTANCE = defaults;
    public static final DirectionSet instance = defaults;

    public final Direction none = new Direction("None", "None", 0);
    public final Direction up = new Direction("Up", "Down", 1);
    public final Direction down = new Direction("Down", "Up", 2);
    public final Direction left = new Direction("Left", "Right", 3);
    public final Direction right = new Direction("Right", "Left", 4);

    /** The facing a new sprite or car starts with. */
    public final Direction forward = this.up;
    public final Direction standard = this.up;
    public final Direction direction = this.up;

    private DirectionSet()
    {
    }
}
