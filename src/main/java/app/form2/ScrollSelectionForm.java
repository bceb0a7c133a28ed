package app.form2;

import app.form.BaseForm;
import app.render.RenderState;
import collections.ObjectList;
import components.Component;
import gesture.GestureEvent;
import logging.Logger;

/**
 * Moves the selection of a form with gestures: a stroke downwards selects the next item, a
 * stroke upwards the previous one, wrapping at the ends. The queued gestures are drained once
 * per frame by getPriority.
 */
public class ScrollSelectionForm extends ListenerInput {

    public final BaseForm form;

    public ScrollSelectionForm(ObjectList state, Component owner, BaseForm form) {
        super(state, owner);
        this.form = form;
    }

    /**
     * Returns 1 when a gesture moved the selection, otherwise -1.
     */
    @Override
    public int getPriority() {
        int result = -1;
        try {
            final ObjectList gestures = this.gestures;
            synchronized (this) {
                for (int i = 0; i < gestures.size; ++i) {
                    final GestureEvent event = (GestureEvent) gestures.items[i];
                    if (event == null || event.current == null || event.previous == null) {
                        continue;
                    }
                    final int dy = event.current.y - event.previous.y;
                    if (dy != 0 && scroll(dy > 0 ? 1 : -1)) {
                        result = 1;
                    }
                }
                gestures.clear();
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "processInput", e));
        }
        return result;
    }

    /** Moves the selection by step items; false when the form has no items. */
    public final boolean scroll(int step) {
        final BaseForm form = this.form;
        final int count = form.itemCount;
        if (count == 0) {
            return false;
        }
        form.setSelectedIndex(((form.selectedIndex + step) % count + count) % count);
        return true;
    }
}
