package app.config;

import app.timing.Stopwatch;

/**
 * How a kind of projectile flies: timer holds its flight speed (a fixed-point value the mover
 * reads), lifetime is how much age it lasts, and speed is how much age it gains each tick.
 */
public final class ProjectileConfig {
    public final Stopwatch timer;
    public final int lifetime;
    public final short speed;

    public ProjectileConfig(int velocity, int lifetime, short speed) {
        this.timer = new Stopwatch((long) velocity);
        this.timer.updateThreshold();
        this.lifetime = lifetime;
        this.speed = speed;
    }
}
