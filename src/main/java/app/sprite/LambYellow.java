/*
 * Yellow lamb sprite set; both suffixes match, so setting values 2 and 3 give identical paths.
 */
package app.sprite;

public final class LambYellow extends SpriteSet {

    public static final LambYellow INSTANCE = new LambYellow();

    public LambYellow () {
        init("/lamb_yellow", new String[]{"_20_by_20.png", "_20_by_20.png"});
    }
}
