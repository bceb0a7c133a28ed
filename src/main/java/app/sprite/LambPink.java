/*
 * Pink lamb sprite set; both suffixes match, so setting values 2 and 3 give identical paths.
 */
package app.sprite;

public final class LambPink extends SpriteSet {

    public static final LambPink INSTANCE = new LambPink();

    public LambPink () {
        init("/lamb_pink", new String[]{"_20_by_20.png", "_20_by_20.png"});
    }
}
