package loading;

/**
 * The load runner the canvases start loading with; DEFAULT is the shared one.
 */
public final class LoadListener extends LoadRunner {
    public static final LoadListener DEFAULT = new LoadListener();
}
