package features;

import app.device.Device;

/**
 * The game's features and options. Building the set turns on the defaults: the load group with
 * the staged start-up loading, and the key filter (pending game keys are kept once).
 */
public final class FeatureSet {
    public static final FeatureSet INSTANCE = new FeatureSet();
    public static final FeatureSet instance = INSTANCE;

    /** The reduced menu variant: PLAY, home, BACK and EXIT only. */
    public final Feature root = new Feature("Root");
    /** Scene preferences; with dispatch also on, a second scene processor runs. */
    public final Feature preferences = new Feature("Preferences");
    public final Feature dispatch = new Feature("Dispatch");

    /** A game key already pending is not added again. */
    public final Feature keyFilter = new Feature("Key Filter");
    /** Held keys repeat in the demo. */
    public final Feature demoKeys = new Feature("Demo Keys");
    /** The game was started from the launcher activity. */
    public final Feature launcher = new Feature("Launcher");

    /** Resources are loaded at all, and by which path. */
    public final Feature loadGroup = new Feature("Loading");
    public final Feature bootstrapLoading = new Feature("Bootstrap Loading");
    public final Feature startupLoading = new Feature("Startup Loading");

    /** Options: Orientation Sensor Input. */
    public final Feature orientationInput = new Feature("Orientation Input");
    public final Feature sensorInput = new Feature("Sensor Input");

    /** Options: Graphics Options. */
    public final Feature shadows = new Feature("Shadows");
    public final Feature effects = new Feature("Effects");
    public final Feature vsync = new Feature("VSync");

    /**
     * Race collisions (app.mode.ModeSelector, game.projectile.ContactTrigger): with virtual on and
     * entry not a capability, overlaps also test depth; with platformMode a capability, a
     * projectile's sensor also reacts to its launcher.
     */
    public final Feature virtual = new Feature("Virtual");
    public final Feature entry = new Feature("Entry");
    public final Feature platformMode = new Feature("Platform Mode");

    /** Race pickups and weapons (drops, mine, missile, nitrous); on by default. */
    public final Feature pickups = new Feature("Pickups");
    /** With either on screen, steering also shifts the speed by one step (race auto shift). */
    public final Feature upButton = new Feature("Up Button");
    public final Feature downButton = new Feature("Down Button");
    /** The race is drawn in 3-D (the GL scene and chase camera); on in this build. */
    public final Feature threeD = new Feature("3D");
    /** From the second level on, the touch controls take the race layout. */
    public final Feature touchLayout = new Feature("Touch Layout");
    /** Scene nodes load and upload their GL resources (scene.entity.RenderableNode.isEnabled); on by default. */
    public final Feature nodeResources = new Feature("Node Resources");

    private FeatureSet() {
        final Device device = Device.INSTANCE;
        device.enabled.add(this.pickups);
        device.enabled.add(this.threeD);
        device.enabled.add(this.nodeResources);
        device.enabled.add(this.loadGroup);
        device.enabled.add(this.startupLoading);
        // Auto Finish AI: once the player finishes, the rivals still driving are finished by
        // their projected times, so the race ends with the player.
        device.enabled.add(app.racetrack.TrackMode.AUTO_FINISH);
        device.register(this.keyFilter);
    }
}
