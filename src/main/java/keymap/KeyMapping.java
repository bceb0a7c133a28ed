package keymap;

import java.util.Hashtable;

import app.input3.TiltInputs;
import app.race.TouchBoostButton;
import collections.ObjectList;
import input.GameKey;
import input.KeyTable;
import input.Keys;
import input.NamedId;
import input2.TouchAction;
import pointer.PointerIds;

/**
 * Which input gives which game key. An input is a key code, a pointer motion (both by their input
 * id), a tilt or any other input object such as an on-screen button. Each input gives at most one game
 * key; a game key may have several inputs. A new mapping holds the default bindings.
 */
public final class KeyMapping {
    /** Game key of each input id; null where the id is not bound. */
    public final GameKey[] byId = new GameKey[KeyTable.instance.size];
    /** Game key of each bound input object other than an id. */
    public final Hashtable bySource = new Hashtable();
    /** The named inputs (key codes, motions: NamedId) of each game key, in binding order. */
    public final Hashtable inputs = new Hashtable();
    /** The other input objects (buttons, tilts) of each game key, in binding order. */
    public final Hashtable sources = new Hashtable();
    /** The NamedId of each input id below the motions, made or bound once. */
    public final NamedId[] keyInputs = new NamedId[PointerIds.BASE];

    public KeyMapping() {
        this.bindDefaults();
    }

    /** Binds the keys, buttons and motions that work on every platform. */
    public void bindDefaults() {
        final Keys keys = Keys.instance;

        bind(android.view.KeyEvent.KEYCODE_DPAD_UP, keys.up);
        bind(android.view.KeyEvent.KEYCODE_DPAD_DOWN, keys.down);
        bind(android.view.KeyEvent.KEYCODE_DPAD_LEFT, keys.left);
        bind(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, keys.right);
        bind(android.view.KeyEvent.KEYCODE_DPAD_CENTER, keys.fire);
        bind(android.view.KeyEvent.KEYCODE_ENTER, keys.fire);

        // The digit keys by their Android codes (48 to 57, the digit game keys' ids, are Android's
        // T to Z, comma, period and Alt).
        final GameKey[] digits = new GameKey[] {keys.num0, keys.num1, keys.num2, keys.num3, keys.num4,
                keys.num5, keys.num6, keys.num7, keys.num8, keys.num9};
        for (int digit = 0; digit < digits.length; digit++) {
            bind(android.view.KeyEvent.KEYCODE_0 + digit, digits[digit]);
        }
        bind(android.view.KeyEvent.KEYCODE_STAR, keys.star);
        bind(android.view.KeyEvent.KEYCODE_POUND, keys.pound);

        bind(android.view.KeyEvent.KEYCODE_DEL, keys.delete);
        bind(android.view.KeyEvent.KEYCODE_PAGE_UP, keys.levelUp);
        bind(android.view.KeyEvent.KEYCODE_PAGE_DOWN, keys.levelDown);

        // Game controller buttons: A fires, X and Y the '7' and '9' actions, B the '#' action.
        bind(android.view.KeyEvent.KEYCODE_BUTTON_A, keys.fire);
        bind(android.view.KeyEvent.KEYCODE_BUTTON_X, keys.num7);
        bind(android.view.KeyEvent.KEYCODE_BUTTON_Y, keys.num9);
        bind(android.view.KeyEvent.KEYCODE_BUTTON_B, keys.pound);

        // Complete motion gestures: a stroke in a compass direction steers, a tap fires.
        final PointerIds motions = PointerIds.INSTANCE;
        bind(motions.NORTH, keys.up);
        bind(motions.SOUTH, keys.down);
        bind(motions.EAST, keys.right);
        bind(motions.WEST, keys.left);
        bind(motions.STILL, keys.fire);

        // On-screen buttons.
        bind(TouchAction.accelerate, keys.up);
        bind(TouchAction.brake, keys.down);
        bind(TouchAction.left, keys.left);
        bind(TouchAction.right, keys.right);
        bind(TouchAction.special, keys.fire);
        bind(TouchBoostButton.instance, keys.num9);

        // Tilts: rolling steers, a mild pitch accelerates and a steep one brakes.
        final TiltInputs tilts = TiltInputs.INSTANCE;
        bind(tilts.left.source, keys.left);
        bind(tilts.right.source, keys.right);
        bind(tilts.forward.source, keys.up);
        bind(tilts.back.source, keys.down);
    }

    /**
     * The input of a key code or motion id: the motion itself, or the NamedId of the id (the one
     * bound first, such as a tilt, else one named after the Android key code, as "DPAD_LEFT").
     */
    public NamedId input(int id) {
        if (id >= PointerIds.BASE) {
            return PointerIds.INSTANCE.get(id);
        }
        NamedId input = this.keyInputs[id];
        if (input == null) {
            input = new NamedId(id, KeyMapping.keyName(id));
            this.keyInputs[id] = input;
        }
        return input;
    }

    /** The name of an Android key code without its "KEYCODE_" prefix, as "DPAD_LEFT" or "J". */
    public static String keyName(int code) {
        final String name = android.view.KeyEvent.keyCodeToString(code);
        if (name.startsWith("KEYCODE_")) {
            return name.substring("KEYCODE_".length());
        }
        // A host without the platform's name table gives the number: look the constant up instead.
        try {
            final java.lang.reflect.Field[] fields = android.view.KeyEvent.class.getFields();
            for (int index = 0; index < fields.length; index++) {
                final java.lang.reflect.Field field = fields[index];
                if (field.getName().startsWith("KEYCODE_") && field.getType() == int.class
                        && field.getInt(null) == code) {
                    return field.getName().substring("KEYCODE_".length());
                }
            }
        } catch (IllegalAccessException e) {
        }
        return name;
    }

    /** Binds the key code or motion id to the game key, replacing what it gave before. */
    public void bind(int id, GameKey key) {
        this.bind(this.input(id), key);
    }

    /** Binds the input (a NamedId, or any other input object) to the game key. */
    public synchronized void bind(Object input, GameKey key) {
        this.unbind(input);
        if (input instanceof NamedId) {
            final int id = ((NamedId) input).keyId;
            this.byId[id] = key;
            if (id < this.keyInputs.length && this.keyInputs[id] == null) {
                this.keyInputs[id] = (NamedId) input;
            }
            this.get(key).add(input);
        } else {
            this.bySource.put(input, key);
            this.list(this.sources, key).add(input);
        }
    }

    /** Removes the input's binding, if it has one. */
    public synchronized void unbind(Object input) {
        final GameKey key;
        if (input instanceof NamedId) {
            final int id = ((NamedId) input).keyId;
            key = this.byId[id];
            this.byId[id] = null;
        } else {
            key = (GameKey) this.bySource.remove(input);
        }
        if (key != null) {
            this.list(input instanceof NamedId ? this.inputs : this.sources, key).remove(input);
        }
    }

    /** Removes every binding. */
    public synchronized void clear() {
        for (int id = this.byId.length; --id >= 0;) {
            this.byId[id] = null;
        }
        this.bySource.clear();
        this.inputs.clear();
        this.sources.clear();
    }

    /** The game key of a key code or motion id; Keys.none when it gives none. */
    public GameKey find(int id) {
        if (id < 0 || id >= this.byId.length || this.byId[id] == null) {
            return Keys.instance.none;
        }
        return this.byId[id];
    }

    /**
     * The game key of an input source: an Integer or NamedId by its id, any other object by its own
     * binding; Keys.none when it gives none.
     */
    public GameKey map(Object source) {
        if (source instanceof Integer) {
            return this.find(((Integer) source).intValue());
        }
        if (source instanceof NamedId) {
            return this.find(((NamedId) source).keyId);
        }
        final GameKey key = source == null ? null : (GameKey) this.bySource.get(source);
        return key == null ? Keys.instance.none : key;
    }

    /**
     * The named inputs (NamedId) bound to the game key, which the controls page lists by name (a
     * live list, empty when none).
     */
    public ObjectList get(GameKey key) {
        return this.list(this.inputs, key);
    }

    /** The other input objects (buttons, tilts) bound to the game key (a live list). */
    public ObjectList getSources(GameKey key) {
        return this.list(this.sources, key);
    }

    private synchronized ObjectList list(Hashtable table, GameKey key) {
        ObjectList list = (ObjectList) table.get(key);
        if (list == null) {
            list = new ObjectList();
            table.put(key, list);
        }
        return list;
    }
}
