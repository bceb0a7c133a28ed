package scenes;

/**
 * The kinds of scene the scene manager shows, by id.
 */
public final class SceneType {
    public static final SceneType MENU = new SceneType(0, "Menu");
    public static final SceneType GAME = new SceneType(1, "Game");
    public static final SceneType HIGH_SCORES = new SceneType(2, "High Scores");

    public final int id;
    public final String name;

    public SceneType(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
