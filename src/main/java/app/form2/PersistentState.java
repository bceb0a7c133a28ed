package app.form2;

import java.util.Hashtable;

/**
 * A screen whose state can be saved and restored, as a table of named values.
 */
public interface PersistentState {
    void saveState(Hashtable state);

    Hashtable loadState();
}
