package input;

/**
 * The game keys. A game key's id is the key code that gives it on a phone keypad: the canvas game
 * actions (up 1, left 2, right 5, down 6, fire 8, game A to D 9 to 12), the digit keys '0' to '9'
 * (48 to 57), '*' (42) and '#' (35). The keys with no keypad code take the Android key code that
 * gives them by default: delete (67), level up (page up, 92) and level down (page down, 93). Each
 * key is entered in KeyTable under its id.
 */
public final class Keys {
    public static final Keys instance = new Keys();
    public static final Keys INSTANCE = instance;
    public static final Keys defaults = instance;
    public static final Keys overlay = instance;

    /** Stands for a key that is mapped to no game key; it is not entered in KeyTable. */
    public final GameKey none = new GameKey(0, "None");

    public final GameKey up = add(1, "Up");
    public final GameKey left = add(2, "Left");
    public final GameKey right = add(5, "Right");
    public final GameKey down = add(6, "Down");
    public final GameKey fire = add(8, "Fire");

    public final GameKey gameA = add(9, "Game A");
    public final GameKey gameB = add(10, "Game B");
    public final GameKey gameC = add(11, "Game C");
    public final GameKey gameD = add(12, "Game D");

    public final GameKey num0 = add(48, "0");
    public final GameKey num1 = add(49, "1");
    public final GameKey num2 = add(50, "2");
    public final GameKey num3 = add(51, "3");
    public final GameKey num4 = add(52, "4");
    public final GameKey num5 = add(53, "5");
    public final GameKey num6 = add(54, "6");
    public final GameKey num7 = add(55, "7");
    public final GameKey num8 = add(56, "8");
    public final GameKey num9 = add(57, "9");
    public final GameKey star = add(42, "*");
    public final GameKey pound = add(35, "#");

    public final GameKey delete = add(android.view.KeyEvent.KEYCODE_DEL, "Delete");
    public final GameKey levelUp = add(android.view.KeyEvent.KEYCODE_PAGE_UP, "Level Up");
    public final GameKey levelDown = add(android.view.KeyEvent.KEYCODE_PAGE_DOWN, "Level Down");

    /** The key the controls screen starts with selected. */
    public final GameKey selected = up;

    /** The keys a sensor (tilt) input is bound to: steering, then throttle, then the actions. */
    public final GameKey primaryKey = left;
    public final GameKey secondaryKey = right;
    public final GameKey tertiaryKey = up;
    public final GameKey quaternaryKey = down;
    public final GameKey quinaryKey = fire;
    public final GameKey senaryKey = pound;

    /** The key an overlay (a touch layer) acts on. */
    public final GameKey gameKey = fire;

    /** The loading features, under the names the loading screens read them by (see FeatureSet). */
    public final features.Feature entry = features.FeatureSet.INSTANCE.loadGroup;
    public final features.Feature item = features.FeatureSet.INSTANCE.startupLoading;

    private Keys() {
    }

    private static GameKey add(int id, String name) {
        final GameKey key = new GameKey(id, name);
        KeyTable.instance.keys[id] = key;
        return key;
    }
}
