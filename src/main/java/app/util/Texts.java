package app.util;

import text.TextBuilder;

/**
 * Makes the text builders that log messages start from.
 */
public final class Texts {
    private Texts() {
    }

    /** A builder that starts with the prefix and keeps its length as the builder's mark. */
    public static TextBuilder builder(String prefix) {
        return new TextBuilder(prefix);
    }
}
