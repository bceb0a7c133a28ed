package scene;

/**
 * Makes the GL scene the renderer draws with. current is the factory the renderer asks on every
 * surface change; the Activity sets it at start.
 */
public abstract class SceneFactory {
    public static SceneFactory current;

    public abstract SceneRef createScene();
}
