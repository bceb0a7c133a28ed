/*
 * Pairs a numeric key id with a display name; code repeats the id.
 */
package input;

import app.util.Texts;
import text.TextBuilder;

public class NamedId {
    public final KeyTable registry = KeyTable.instance;

    public final int keyId;
    public final String keyName;
    /** The id again, under the name some callers read it by. */
    public final int code;

    public NamedId(int keyId, String keyName) {
        this.keyId = keyId;
        this.keyName = keyName;
        this.code = keyId;
    }

    @Override
    public String toString() {
        // For keyName up and keyId 3, this gives "Name: up Id: 3".
        final TextBuilder buffer = Texts.start("Name: ");
        buffer.append(keyName);
        buffer.append(" Id: ");
        buffer.append(keyId);

        return buffer.toString();
    }

}
