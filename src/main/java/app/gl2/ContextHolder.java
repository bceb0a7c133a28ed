package app.gl2;

import gesture.Factory;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    /**
     * Shared Factory read by ImageLoader; null until assigned.
     */
    public Factory engine;
}
