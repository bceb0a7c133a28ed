package scene;

/**
 * Makes the GL scene the renderer draws with. current is the factory the renderer asks on every
 * surface change; it hands the request on to rendererFactory, the factory the Activity sets at
 * start (a subclass that picks the renderer for the device).
 */
public abstract class SceneFactory {
    public static SceneFactory current = new SceneFactory() {
        @Override
        public SceneRef createScene() {
            return this.rendererFactory.createScene();
        }
    };

    /** The factory that makes the scenes; set on current by the Activity. */
    public SceneFactory rendererFactory;

    public abstract SceneRef createScene();
}
