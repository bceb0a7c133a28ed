package app.input;

import input.KeyTable;

/**
 * How many key ids there are: every id of input.KeyTable.
 */
public final class InputLimits {
    public static final InputLimits INSTANCE = new InputLimits();

    public final int maxKeys = KeyTable.instance.size;

    private InputLimits() {
    }
}
