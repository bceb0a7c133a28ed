package input;

import logging.Logger;
import app.render.RenderState;
import text.TextBuilder;
import app.timing.IntegerCache;
import pointer.PointerIds;

public final class KeyTable {
    static {
        // Boxed Integers for every input id: the key codes and the pointer motions.
        IntegerCache.INSTANCE.ensureRange(PointerIds.LIMIT);
    }

    public final static KeyTable instance = new KeyTable();
    public final static KeyTable DEFAULT = instance;
    /**
     * Valid ids run from 0 to size-1.
     */
    public final int size = IntegerCache.INSTANCE.maxValue;
    public final int count = size;
    public final NamedId[] keys = new NamedId[size];
    public final NamedId unknown;

    public KeyTable() {
        unknown = new NamedId(0, "Unknown");
        // Initialize all entries to Unknown
        final int length = keys.length;
        // Every slot starts as the shared unknown entry, so an in-range lookup returns unknown
        // until the slot is set.
        for (int index = 0; index < length; index ++) {
            keys[index] = unknown;
        }
    }

    /** The game key with this id; Keys.none when the id is no game key. */
    public GameKey lookup(int id) {
        final NamedId key = getById(id);
        return key instanceof GameKey ? (GameKey) key : Keys.instance.none;
    }

    public NamedId getById(int id) {
        // Negative ids are mirrored, so -3 reads slot 3. Integer.MIN_VALUE stays negative after
        // negation and makes the index below throw.
        if (id < 0) id = -id;
        NamedId result = unknown;
        if (id < keys.length) {
            result = keys[id];
        } else {
            final TextBuilder buffer = new TextBuilder();
            buffer.append("id: ");
            buffer.append(id);
            final String message = buffer.toString();
            Exception cause = new Exception();
            Logger.warn(new RenderState(message, this, "getInstance", cause));
        }
        return result;
    }
}
