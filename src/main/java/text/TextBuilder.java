package text;

/**
 * Builds log and display text. A builder made with a prefix keeps the prefix length (mark, also
 * read as base, start, offset and count), so setLength(mark) takes it back to the prefix for the
 * next message; length follows the text as it grows. The typed appenders are the append
 * overloads under the names their callers use.
 */
public class TextBuilder {
    private final StringBuilder text;
    public final int mark;
    public final int base;
    public final int start;
    public final int offset;
    public final int count;
    public int length;
    public int capacity;

    public TextBuilder() {
        this("");
    }

    public TextBuilder(String prefix) {
        this.text = new StringBuilder(prefix);
        this.mark = this.base = this.start = this.offset = this.count = this.length = prefix.length();
        this.capacity = this.text.capacity();
    }

    private TextBuilder changed() {
        this.length = this.text.length();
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

    /** Cuts the text back to the length given (reset, truncate and deleteChars do the same). */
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

    public void deleteChars(int from) {
        this.setLength(from);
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
