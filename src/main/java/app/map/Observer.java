package app.map;

/**
 * The scene that watches the current maps: Pair.EMPTY.first holds it, and TileMap re-uploads the
 * tiles of its map layers when the GL context changes.
 */
public interface Observer {
}
