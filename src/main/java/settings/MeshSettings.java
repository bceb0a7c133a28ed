package settings;

/**
 * Settings of the meshes the game builds in code: faces are wound counter-clockwise, as the 3-D
 * renderer culls the clockwise back faces.
 */
public final class MeshSettings {

    public static final MeshSettings INSTANCE = new MeshSettings();

    public final boolean counterClockwise = true;
}
