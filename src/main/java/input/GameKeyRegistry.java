package input;

public final class GameKeyRegistry {
    public final static GameKeyRegistry instance = new GameKeyRegistry();
    /**
     * Sized by KeyTable, so every registered keyId must lie in 0 to size-1; outside that range
     * register throws ArrayIndexOutOfBoundsException.
     */
    public final GameKey[] keysById = new GameKey[KeyTable.instance.size];

    public GameKeyRegistry() {
        // Register all game keys by their id
        final Keys gameKeys = Keys.instance;

        register(gameKeys.key1);
        register(gameKeys.key2);
        register(gameKeys.key3);
        register(gameKeys.key4);
        register(gameKeys.key5);
        register(gameKeys.key6);
        register(gameKeys.key7);
        register(gameKeys.key8);
        register(gameKeys.key9);
        register(gameKeys.key10);
        register(gameKeys.key11);
        register(gameKeys.key12);
        register(gameKeys.key13);
        register(gameKeys.key14);
        register(gameKeys.key15);
        register(gameKeys.key16);
        register(gameKeys.key17);
        register(gameKeys.key18);
        register(gameKeys.key19);
        register(gameKeys.key20);
        register(gameKeys.key21);
        register(gameKeys.key22);
        register(gameKeys.key23);
        register(gameKeys.key24);
    }

    public void register(GameKey gameKey) {
        // A later key with the same id replaces the earlier one, and ids with no key stay null.
        keysById[gameKey.keyId] = gameKey;
    }

}
