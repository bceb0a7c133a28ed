package util;

/**
 * The text builder (text.TextBuilder) under the name the help screen uses.
 */
public class StringBuilder extends text.TextBuilder {
}
