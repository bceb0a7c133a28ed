package text;

/**
 * Builds log and display text. A builder made with a prefix keeps the prefix length in mark, so
 * setLength(mark) takes it back to the prefix for the next message.
 */
public class TextBuilder {
    private final StringBuilder text;
    public final int mark;

    public TextBuilder() {
        this("");
    }

    public TextBuilder(String prefix) {
        this.text = new StringBuilder(prefix);
        this.mark = prefix.length();
    }

    public TextBuilder append(String value) {
        this.text.append(value);
        return this;
    }

    public TextBuilder append(Object value) {
        this.text.append(value);
        return this;
    }

    public TextBuilder append(int value) {
        this.text.append(value);
        return this;
    }

    public TextBuilder append(long value) {
        this.text.append(value);
        return this;
    }

    public TextBuilder append(float value) {
        this.text.append(value);
        return this;
    }

    public TextBuilder append(boolean value) {
        this.text.append(value);
        return this;
    }

    public TextBuilder append(char value) {
        this.text.append(value);
        return this;
    }

    public int length() {
        return this.text.length();
    }

    public void setLength(int length) {
        this.text.setLength(length);
    }

    @Override
    public String toString() {
        return this.text.toString();
    }
}
