package text;

/**
 * Builds log and display text. Callers go back to the start of the text with setLength(offset)
 * (offset, also read as base, start and mark, is the start of the text) and read the length of the
 * text as length or count, which follow the text as it grows. The typed appenders are the append
 * overloads under the names their callers use.
 */
public class TextBuilder {
    private final StringBuilder text;
    public final int mark = 0;
    public final int base = 0;
    public final int start = 0;
    public final int offset = 0;
    public int count;
    public int length;
    public int capacity;

    public TextBuilder() {
        this("");
    }

    public TextBuilder(String prefix) {
        this.text = new StringBuilder(prefix);
        this.changed();
    }

    private TextBuilder changed() {
        this.length = this.count = this.text.length();
        this.capacity = this.text.capacity();
        return this;
    }

    public TextBuilder append(String value) {
        this.text.append(value);
        return this.changed();
    }

    public TextBuilder append(Object value) {
        this.text.append(value);
        return this.changed();
    }

    public TextBuilder append(int value) {
        this.text.append(value);
        return this.changed();
    }

    public TextBuilder append(long value) {
        this.text.append(value);
        return this.changed();
    }

    public TextBuilder append(float value) {
        this.text.append(value);
        return this.changed();
    }

    public TextBuilder append(boolean value) {
        this.text.append(value);
        return this.changed();
    }

    public TextBuilder append(char value) {
        this.text.append(value);
        return this.changed();
    }

    public TextBuilder appendText(String value) {
        return this.append(value);
    }

    public TextBuilder appendString(String value) {
        return this.append(value);
    }

    public TextBuilder appendValue(Object value) {
        return this.append(value);
    }

    public TextBuilder appendObject(Object value) {
        return this.append(value);
    }

    public TextBuilder appendInt(int value) {
        return this.append(value);
    }

    public TextBuilder appendNumber(long value) {
        return this.append(value);
    }

    public TextBuilder appendLong(long value) {
        return this.append(value);
    }

    public TextBuilder appendFloat(float value) {
        return this.append(value);
    }

    public TextBuilder appendBool(boolean value) {
        return this.append(value);
    }

    public TextBuilder appendBoolean(boolean value) {
        return this.append(value);
    }

    public TextBuilder appendChar(char value) {
        return this.append(value);
    }

    public int length() {
        return this.text.length();
    }

    /** Cuts the text back to the length given (reset and truncate do the same). */
    public void setLength(int length) {
        this.text.setLength(length);
        this.changed();
    }

    public void reset(int length) {
        this.setLength(length);
    }

    public void truncate(int length) {
        this.setLength(length);
    }

    /** Takes the last chars off the text. */
    public void deleteChars(int chars) {
        this.setLength(this.text.length() - chars);
    }

    public void reserve(int capacity) {
        this.text.ensureCapacity(capacity);
        this.changed();
    }

    @Override
    public String toString() {
        return this.text.toString();
    }
}
