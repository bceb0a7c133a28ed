package app.state3;

import gesture.Factory;

// Holds two pre-built factories created with the same arguments.
public final class Palette {
    public static final Palette INSTANCE = new Palette();

    /**
     * Two distinct instances built with equal arguments, not one shared object.
     */
    public final Factory primary  = new Factory(14, false);
    public final Factory secondary = new Factory(14, false);
}
