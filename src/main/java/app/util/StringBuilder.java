package app.util;

/**
 * The text builder (text.TextBuilder) under the name the sound queue uses.
 */
public class StringBuilder extends text.TextBuilder {
}
