/*
 * Pooled Resource that carries one mutable Color reference and passes its origin object to the
 * base class.
 */
package graphics.color;

import app.pool.Resource;

public final class ColorHolder extends Resource {
    public Color color;

    public ColorHolder(Object origin) {
        super(origin);
    }
}
