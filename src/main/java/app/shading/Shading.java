package app.shading;

/**
 * Whatever launched a projectile (a racer); the projectile keeps it while it flies and forgets it
 * (back to ShadingDefaults.NONE) when it finishes.
 */
public interface Shading {
}
