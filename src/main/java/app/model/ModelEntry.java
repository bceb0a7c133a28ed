/*
 * Behavior bound to one model. It accepts another model only when the first shapes of the two
 * models differ and the selector's canMove allows the pair.
 */
package app.model;

import app.mode.Behavior;

public abstract class ModelEntry extends Behavior {
    public ModelEntry(BaseModel baseModel) {
        super(baseModel, true);
    }

    @Override
    public boolean accepts(BaseModel baseModel) {
        BaseModel current = this.target;
        if(current.parts[0] != baseModel.parts[0]) {
            return this.selector.selector.canMove(current, baseModel);
        }
        return false;
    }
}
