package app.scratch;

/**
 * Shared scratch arrays for measuring glyphs one at a time: a one-character buffer and a width per
 * glyph of the font charset. Users must not overlap.
 */
public final class CharScratch {
    public static final CharScratch INSTANCE = new CharScratch();

    public final char[] chars = new char[1];
    public final int[] widths = new int[128];
}
