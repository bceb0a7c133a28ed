package app.form2;

import app.events.KeyEvent;
import app.form.BaseForm;
import app.render.RenderState;
import collections.ObjectList;
import components.Component;
import core.Command;
import gesture.GestureEvent;
import input.GameKey;
import input.InputMappingProvider;
import input.Keys;
import keymap.KeyMapping;
import logging.Logger;
import pointer.PointerIds;
import ui.widget.ViewWrapper;

/**
 * Selects and fires the items of a form by touch and by game keys. The down key, or a stroke the
 * key mapping gives the down key, selects the next item, the up key the previous one (a stroke one
 * item however long it is), wrapping at the ends; a tap or the fire key fires the selected item:
 * its command goes to the owner's command listener. The queued input is drained once per frame by
 * processInput.
 */
public class ScrollSelectionForm extends ListenerInput {

    /** Source row of the key events that motions give (app.input4.InputToGameKeyEventAction). */
    public static final int MOTION_ROW = 3;

    public final BaseForm form;
    /** True once the stroke under way has moved; its release is then no tap. */
    public boolean stroked;

    public ScrollSelectionForm(ObjectList state, Component owner, BaseForm form) {
        super(state, owner);
        this.form = form;
    }

    /** Gestures come on the UI thread and are drained on the menu's thread, so both hold the lock. */
    @Override
    public synchronized void onGesture(GestureEvent gesture) {
        super.onGesture(gesture);
    }

    /**
     * Returns 1 when a key or gesture moved the selection or fired an item, otherwise -1.
     */
    @Override
    public int processInput() {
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
                    // Keys of motions (row 3: strokes, taps and the trackball) are left out: the
                    // strokes are read below, one step each.
                    if (event.row == MOTION_ROW) {
                        continue;
                    }
                    final int key = event.keyId;
                    if (key == keys.up.keyId && scroll(-1)) {
                        result = 1;
                    } else if (key == keys.down.keyId && scroll(1)) {
                        result = 1;
                    } else if (key == keys.fire.keyId && fire()) {
                        result = 1;
                    }
                }
                events.clear();

                // A stroke is read through the key mapping: its compass motions give game keys,
                // as the keys do. A pointer that goes down and up with no motion between is a tap,
                // which fires; the release that ends a stroke with motion fires nothing.
                final KeyMapping mapping = InputMappingProvider.INSTANCE.getMapping().keyMapping;
                final PointerIds motions = PointerIds.INSTANCE;
                final ObjectList gestures = this.gestures;
                for (int i = 0; i < gestures.size; ++i) {
                    final GestureEvent event = (GestureEvent) gestures.items[i];
                    if (event == null) {
                        continue;
                    }
                    if (event.motion == motions.NONE) {
                        this.stroked = false;
                    } else if (event.motion == motions.STILL) {
                        if (!this.stroked && fire()) {
                            result = 1;
                        }
                        this.stroked = false;
                    } else if (!this.stroked) {
                        // One step per stroke: its first motion picks the way.
                        this.stroked = true;
                        final GameKey key = mapping.map(event.motion);
                        if (key == keys.up && scroll(-1)) {
                            result = 1;
                        } else if (key == keys.down && scroll(1)) {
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
        final Command command = ((ViewWrapper) form.itemAt(index)).command;
        final Component owner = this.owner;
        if (owner == null || owner.commandListener == null) {
            return false;
        }
        Logger.log(new RenderState("Command: " + command, this, "fire"));
        owner.commandListener.commandAction(command, owner);
        return true;
    }
}
