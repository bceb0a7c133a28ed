package app.constants;

/**
 * Shared Boolean values and their string forms.
 */
public final class BoolConstants
{
    public static final BoolConstants instance = new BoolConstants();
    /** The same instance, under the name the 3-D race scene uses. */
    public static final BoolConstants INSTANCE = instance;

    /**
     * Each is a new object, so an == test against Boolean.TRUE or Boolean.FALSE is false.
     */
    public final Boolean TRUE      = new Boolean(true);
    public final Boolean FALSE     = new Boolean(false);
    public final String trueText   = TRUE .toString();
    public final String falseText  = FALSE.toString();

    /** FALSE again: a cleared (not visited) flag. */
    public final Boolean cleared = FALSE;

    /** FALSE: textures are made without mipmaps unless asked for. */
    public final Boolean defaultFlag = FALSE;

    /** FALSE again, as the AI driver looks for the first cell of its line not visited yet. */
    public final Boolean unvisited = FALSE;
}
