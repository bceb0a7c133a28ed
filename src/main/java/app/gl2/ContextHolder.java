package app.gl2;

import gesture.Factory;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    /**
     * Shared texture factory read by ImageLoader.
     */
    public Factory textureFactory = new Factory(7, false);
}
