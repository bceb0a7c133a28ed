package input;

/**
 * The keys of the device key codes, as the player's key mapping binds them: getById gives the game
 * key a key code stands for (Keys.none for a code bound to none). The name entry reads the fire
 * and select keys through it.
 */
public final class KeyCodeTable {
    public static final KeyCodeTable instance = new KeyCodeTable();

    private KeyCodeTable() {
    }

    public NamedId getById(int keyCode) {
        return InputMappingProvider.instance.getMapping().keyMapping.find(keyCode);
    }
}
