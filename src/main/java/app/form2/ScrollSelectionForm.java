package app.form2;

import app.events.KeyEvent;
import app.form.BaseForm;
import app.render.RenderState;
import collections.ObjectList;
import components.Component;
import core.Command;
import gesture.GestureEvent;
import input.Keys;
import logging.Logger;
import pointer.PointerIds;
import ui.widget.ViewWrapper;

/**
 * Selects and fires the items of a form by touch and by game keys. A stroke downwards or the down
 * key selects the next item, a stroke upwards or the up key the previous one, wrapping at the
 * ends; a tap or the fire key fires the selected item: its command goes to the owner's command
 * listener. The queued input is drained once per frame by getPriority.
 */
public class ScrollSelectionForm extends ListenerInput {

    public final BaseForm form;

    public ScrollSelectionForm(ObjectList state, Component owner, BaseForm form) {
        super(state, owner);
        this.form = form;
    }

    /**
     * Returns 1 when a key or gesture moved the selection or fired an item, otherwise -1.
     */
    @Override
    public int getPriority() {
        int result = -1;
        try {
            final Keys keys = Keys.instance;
            synchronized (this) {
                final ObjectList events = this.events;
                for (int i = 0; i < events.size; ++i) {
                    final KeyEvent event = (KeyEvent) events.items[i];
                    if (event == null) {
                        continue;
                    }
                    final int key = event.modifiers;
                    if (key == keys.up.keyId && scroll(-1)) {
                        result = 1;
                    } else if (key == keys.down.keyId && scroll(1)) {
                        result = 1;
                    } else if (key == keys.fire.keyId && fire()) {
                        result = 1;
                    }
                }
                events.clear();

                final ObjectList gestures = this.gestures;
                for (int i = 0; i < gestures.size; ++i) {
                    final GestureEvent event = (GestureEvent) gestures.items[i];
                    if (event == null) {
                        continue;
                    }
                    if (event.data == PointerIds.INSTANCE.STILL) {
                        if (fire()) {
                            result = 1;
                        }
                    } else if (event.current != null && event.previous != null) {
                        final int dy = event.current.y - event.previous.y;
                        if (dy != 0 && scroll(dy > 0 ? 1 : -1)) {
                            result = 1;
                        }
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

    /**
     * Fires the selected item: the command it shows goes to the owner's command listener. False
     * when nothing is selected, the item shows no command, or the owner has no listener.
     */
    public final boolean fire() {
        final BaseForm form = this.form;
        final int index = form.selectedIndex;
        if (index < 0 || index >= form.itemCount || !(form.itemAt(index) instanceof ViewWrapper)) {
            return false;
        }
        final Command command = ((ViewWrapper) form.itemAt(index)).editor;
        final Component owner = this.owner;
        if (owner == null || owner.commandListener == null) {
            return false;
        }
        Logger.log(new RenderState("Command: " + command, this, "fire"));
        owner.commandListener.commandAction(command, owner);
        return true;
    }
}
