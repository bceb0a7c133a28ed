package midp;

/**
 * The display parts outside the screens: the ticker text shown with the current screen.
 */
public final class DisplayBridge {
    public static final DisplayBridge INSTANCE = new DisplayBridge();

    /** The ticker shown now; null for none. */
    public Object ticker;

    private DisplayBridge() {
    }

    public void showTicker(Object ticker) {
        this.ticker = ticker;
    }
}
