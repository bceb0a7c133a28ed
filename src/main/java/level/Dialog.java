package level;

/**
 * The message shown between levels. INSTANCE holds the current one, which starts as an empty
 * message.
 */
public final class Dialog {
    public static final Dialog INSTANCE = new Dialog("");

    public final String text;
    public Dialog current;

    public Dialog(String text) {
        this.text = text;
        this.current = this;
    }
}
