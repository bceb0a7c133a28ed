/*
 * Blue lamb sprite set; both suffixes match, so setting values 2 and 3 give identical paths.
 */
package app.sprite;

public final class LambBlue extends SpriteSet {

    public static final LambBlue INSTANCE = new LambBlue();

    public LambBlue () {
        init("/lamb_blue", new String[]{"_20_by_20.png", "_20_by_20.png"});
    }
}
