package app.state;

/**
 * The application states and display options the Device registry is asked about.
 */
public final class App {
    public static final App INSTANCE = new App();
    public static final App instance = INSTANCE;
    public static final App current = INSTANCE;
    public static final App context = INSTANCE;

    /** The display runs the OpenGL scenes; the Activity registers it when it starts. */
    public final AppState state = new AppState("OpenGL");
    /** The same option, under the name the Activity registers it by. */
    public final AppState defaultScene = state;
    public final AppState firstItem = new AppState("OpenGL Vector");
    public final AppState secondItem = new AppState("OpenGL Image");
    public final AppState titleState = new AppState("Title");
    public final AppState menuState = new AppState("Menu");
    public final AppState loadingState = new AppState("Loading");
    public final AppState defaultState = new AppState("Default");
    public final AppState mode = new AppState("Mode");
    public final AppState depthOption = new AppState("Depth Buffer");
    public final AppState fullGlState = new AppState("OpenGL Full");
    public final AppState minimalGlState = new AppState("OpenGL Minimal");

    /** Turns on the defaults: the title screen and the first 3-D item set. */
    private App() {
        final app.device.Device device = app.device.Device.INSTANCE;
        device.enabled.add(this.titleState);
        device.enabled.add(this.firstItem);
    }
}
