package app.engine;

/**
 * Brackets each frame the renderer draws: run at its start steps the engine's current state, and
 * finish at its end counts the frame and its time.
 */
public final class FrameMonitor {

    public final Engine engine;
    public long frameStart;
    /** Milliseconds the last frame took. */
    public long lastFrameTime;
    public long frames;

    public FrameMonitor(Engine engine) {
        this.engine = engine;
    }

    public void run() {
        frameStart = System.currentTimeMillis();
        Runnable step = engine.state;
        if (step != null) {
            step.run();
        }
    }

    public void finish() {
        lastFrameTime = System.currentTimeMillis() - frameStart;
        frames++;
    }
}
