/*
 * Purple lamb sprite set; both suffixes match, so setting values 2 and 3 give identical paths.
 */
package app.sprite;

public final class LambPurple extends SpriteSet {

    public static final LambPurple INSTANCE = new LambPurple();

    public LambPurple () {
        init("/lamb_purple", new String[]{"_20_by_20.png", "_20_by_20.png"});
    }
}
