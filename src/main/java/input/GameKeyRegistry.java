/*
 * Fills a table of game keys indexed by their id with every key in Keys, from up to levelDown,
 * when the single instance is built.
 */
package input;

public final class GameKeyRegistry {
    public final static GameKeyRegistry instance = new GameKeyRegistry();
    /**
     * Sized like KeyTable, so every registered key id must be below KeyTable.instance.size.
     */
    public final GameKey[] keysById = new GameKey[KeyTable.instance.size];

    public GameKeyRegistry() {
        // Register all game keys by their id
        final Keys gameKeys = Keys.instance;

        register(gameKeys.up);
        register(gameKeys.left);
        register(gameKeys.right);
        register(gameKeys.down);
        register(gameKeys.fire);
        register(gameKeys.gameA);
        register(gameKeys.gameB);
        register(gameKeys.gameC);
        register(gameKeys.gameD);
        register(gameKeys.num0);
        register(gameKeys.num1);
        register(gameKeys.num2);
        register(gameKeys.num3);
        register(gameKeys.num4);
        register(gameKeys.num5);
        register(gameKeys.num6);
        register(gameKeys.num7);
        register(gameKeys.num8);
        register(gameKeys.num9);
        register(gameKeys.star);
        register(gameKeys.pound);
        register(gameKeys.delete);
        register(gameKeys.levelUp);
        register(gameKeys.levelDown);
    }

    public void register(GameKey gameKey) {
        // A later key with the same id replaces the earlier one, and an id outside the array
        // throws ArrayIndexOutOfBoundsException.
        keysById[gameKey.keyId] = gameKey;
    }

}
