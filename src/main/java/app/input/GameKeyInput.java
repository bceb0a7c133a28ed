package app.input;

import collections.ObjectList;
import input.GameKey;
import input.Keys;
import keymap.KeyMapping;

/**
 * The game keys of a race: steering, fire, the weapons ('7' mine, '#' missile), boost and nitro
 * ('9', the boost button), brake (down), start (fire) and pause ('*'). keys lists them once
 * registered.
 */
public final class GameKeyInput {
    public static final GameKeyInput INSTANCE = new GameKeyInput();

    public boolean registered;
    public final ObjectList keys = new ObjectList();

    public final GameKey keyLeft;
    public final GameKey keyRight;
    public final GameKey keyUp;
    public final GameKey keyDown;
    public final GameKey keyFire;
    public final GameKey keyBoost;
    public final GameKey keyMine;
    public final GameKey keyMissile;
    public final GameKey keyBrake;
    public final GameKey keyNitro;
    public final GameKey keyStart;
    public final GameKey keyPause;

    private GameKeyInput() {
        final Keys all = Keys.instance;
        this.keyLeft = all.left;
        this.keyRight = all.right;
        this.keyUp = all.up;
        this.keyDown = all.down;
        this.keyFire = all.fire;
        this.keyBoost = all.num9;
        this.keyMine = all.num7;
        this.keyMissile = all.pound;
        this.keyBrake = all.down;
        this.keyNitro = all.num9;
        this.keyStart = all.fire;
        this.keyPause = all.star;
    }

    /** Binds each game key that has no input yet to its own key code. */
    public void bindAll(ObjectList keys, KeyMapping mapping) {
        for (int index = 0; index < keys.size; index++) {
            final GameKey key = (GameKey) keys.items[index];
            if (mapping.get(key).size == 0) {
                mapping.bind(key.keyId, key);
            }
        }
    }
}
