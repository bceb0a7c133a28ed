package app.state3;

import gesture.Factory;

// Holds one pre-built factory as a module singleton.
public final class Grid {
    public static final Grid INSTANCE = new Grid();

    /**
     * Built once with the singleton; every caller shares this factory.
     */
    public final Factory factory = new Factory(15, false);
}
