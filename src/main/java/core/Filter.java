package core;

import app.model.BaseModel;

/**
 * Decides which models a sensor reacts to. value holds the model the filter is about (a
 * projectile's launcher); the base filter matches every model.
 */
public class Filter {
    public final int kind;
    public Object value;

    public Filter(int kind) {
        this.kind = kind;
    }

    public boolean matches(BaseModel provided) {
        return true;
    }

    /** The same test as matches, under the name the projectile sensor uses. */
    public final boolean contains(BaseModel provided) {
        return matches(provided);
    }
}
