package app.demo;

import app.pool.Resource;
import collections.CircularIndex;
import game.projectile.ProjectilePool;

import javax.microedition.khronos.opengles.GL10;

/**
 * The pool of events a race screen posts when objects of the race are destroyed; the screen fills
 * the pool with its own events when it loads, and clear forgets the pending ones.
 */
public final class DestroyEvents {
    public static final DestroyEvents INSTANCE = new DestroyEvents();

    public final ProjectilePool pool = new ProjectilePool();
    public int pending;

    private DestroyEvents() {
        this.pool.cursor = new CircularIndex(20);
        this.pool.buffer = new Object[20];
    }

    public static DestroyEvents getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        this.pending = 0;
    }

    /** One destroy event of a race screen. */
    public static final class Event extends Resource {
        public final GameScreen screen;

        public Event(GameScreen screen) {
            super(screen);
            this.screen = screen;
        }

        @Override
        public void update(Object overlay) {
        }

        @Override
        public void render(GL10 gl, Object glView) {
        }
    }
}
