package app.race;

import app.model.BaseModel;
import input.Event;

/**
 * Actions keep the model they act on, and subclasses cast it back to the concrete screen.
 */
public abstract class ActionBase extends Event {
    public final BaseModel model;
    /** The model again, under the name the key router reads. */
    public final BaseModel context;

    public ActionBase(BaseModel baseModel) {
        this.model = baseModel;
        this.context = baseModel;
    }
}
