package app.gl2;

import gesture.Factory;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    /**
     * Shared texture factory read by ImageLoader.
     */
    public Factory engine = new Factory(7, false);
}
