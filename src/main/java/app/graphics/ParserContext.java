package app.graphics;

import app.mode.Splitter;
import collections.ObjectList;

/**
 * Scratch state for parsing model face records: a record is split into its vertex tokens at
 * spaces, and each vertex token into its indices at slashes.
 */
public final class ParserContext {

    public final ObjectList lineTokens = new ObjectList();
    public final ObjectList faceTokens = new ObjectList();
    public final Splitter tokenizer = new Splitter(1, " ");
    public final Splitter splitter = new Splitter(1, "/");
}
