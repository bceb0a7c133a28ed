/*
 * Red lamb sprite set; both suffixes match, so setting values 2 and 3 give identical paths.
 */
package app.sprite;

public final class LambRed extends SpriteSet {

    public static final LambRed INSTANCE = new LambRed();

    public LambRed () {
        init("/lamb_red", new String[]{"_20_by_20.png", "_20_by_20.png"});
    }
}
