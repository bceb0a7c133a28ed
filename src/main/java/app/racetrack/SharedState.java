package app.racetrack;

import app.map.CellPool;

public abstract class SharedState

{
    /**
     * One process-wide pool holding the candidate list and flag that MapVisitor updates.
     */
    public final static CellPool state
        = new CellPool ()
    ;

    /** The same pool, under the name the race builder uses (the cell history). */
    public final static CellPool cellHistory = state;
}
