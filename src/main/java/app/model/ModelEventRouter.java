/*
 * Routes events to one lifecycle hook of a model, chosen by the kind number fixed at construction.
 * dispatchEvent serves kinds 8 to 12: init, input, start, stop and destroy. handleEvent serves
 * kinds 2, 3, 5 and 7: damage, resize, hit and select, each passed the nodeEvent integer.
 */
package app.model;

import input.Event;
import app.race.ActionBase;
import scene.entity.ManagedNode;

public final class ModelEventRouter extends ActionBase {
    /**
     * Kinds 0, 1, 4 and 6 call no hook, and any kind a method does not list returns without
     * effect.
     */
    public final int kind;

    public ModelEventRouter(BaseModel model, int kind) {
        super(model);
        this.kind = kind;
    }

    @Override
    public void dispatchEvent(ManagedNode viewState) {
        switch(this.kind) {
            case 0: {
                this.context.getClass();
                return;
            }
            case 1: {
                this.context.getClass();
                return;
            }
            case 8: {
                this.context.onInit();
                return;
            }
            case 9: {
                // Of all the hooks, only the input hook receives the view state.
                this.context.onInput(viewState);
                return;
            }
            case 10: {
                this.context.onStart();
                return;
            }
            case 11: {
                this.context.onStop();
                return;
            }
            case 12: {
                this.context.onDestroy();
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void handleEvent(ManagedNode viewState, Event event, int nodeEvent) {
        switch(this.kind) {
            case 2: {
                // For kind 2, handleEvent(view, event, 5) calls onDamage(5), and the Event
                // argument is not passed on.
                this.context.onDamage(nodeEvent);
                return;
            }
            case 3: {
                this.context.onResize(nodeEvent);
                return;
            }
            case 4: {
                this.context.getClass();
                return;
            }
            case 5: {
                this.context.onHit(nodeEvent);
                return;
            }
            case 6: {
                this.context.getClass();
                return;
            }
            case 7: {
                this.context.onSelect(nodeEvent);
                return;
            }
            default: {
                return;
            }
        }
    }
}
