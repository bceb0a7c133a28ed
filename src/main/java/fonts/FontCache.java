package fonts;

import java.util.Hashtable;

import core.TextMeasure;
import drawing.PaintHandle;

/**
 * The paints of the fonts in use, one per font, made on first use.
 */
public final class FontCache {
    public final Hashtable handles = new Hashtable();

    public synchronized PaintHandle get(TextMeasure font) {
        PaintHandle handle = (PaintHandle) this.handles.get(font);
        if (handle == null) {
            handle = new PaintHandle(font);
            this.handles.put(font, handle);
        }
        return handle;
    }
}
