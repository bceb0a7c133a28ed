package app.model;

import app.events.KeyEvent;
import app.race.ActionBase;
import scene.entity.ManagedNode;

/**
 * Routes one event kind, fixed at construction, to the matching BaseModel hook.
 */
public final class ModelEventRouter extends ActionBase {
    public final int kind;

    public ModelEventRouter(BaseModel model, int kind) {
        super(model);
        this.kind = kind;
    }

    /**
     * Kinds 8 to 12 arrive without a value and map to init, input, start, stop and destroy. Kinds
     * 0 and 1 call no hook, and other kinds are ignored.
     */
    @Override
    public void fire(ManagedNode viewState) {
        switch(this.kind) {
            case 0: {
                // Throws NullPointerException when model is null and otherwise does nothing.
                this.model.getClass();
                return;
            }
            case 1: {
                this.model.getClass();
                return;
            }
            case 8: {
                this.model.onInit();
                return;
            }
            case 9: {
                this.model.onInput(viewState);
                return;
            }
            case 10: {
                this.model.onStart();
                return;
            }
            case 11: {
                this.model.onStop();
                return;
            }
            case 12: {
                this.model.onDestroy();
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Kinds 2, 3, 5 and 7 pass nodeEvent to their hook. Kinds 4 and 6 call no hook, and other
     * kinds are ignored.
     */
    @Override
    public void fireAnalog(ManagedNode viewState, KeyEvent event, int nodeEvent) {
        switch(this.kind) {
            case 2: {
                this.model.onDamage(nodeEvent);
                return;
            }
            case 3: {
                this.model.onResize(nodeEvent);
                return;
            }
            case 4: {
                this.model.getClass();
                return;
            }
            case 5: {
                this.model.onHit(nodeEvent);
                return;
            }
            case 6: {
                this.model.getClass();
                return;
            }
            case 7: {
                this.model.onSelect(nodeEvent);
                return;
            }
            default: {
                return;
            }
        }
    }
}
