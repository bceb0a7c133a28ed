package app.form2;

import app.demo.GameScreen;
import app.render.RenderState;
import logging.Logger;

/**
 * Runs a game screen's work on a thread of its own: mode 0 loads the game, mode 1 runs its frames
 * (process, then repaint) until the screen stops, then finishes the run.
 */
public final class ScreenLoad implements Runnable {
    public final GameScreen screen;
    public final int mode;

    public ScreenLoad(GameScreen screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public void run() {
        final GameScreen screen = this.screen;
        try {
            if (this.mode == 0) {
                screen.loadGame();
                return;
            }
            while (screen.isRunning()) {
                screen.stopwatch.lastTimestamp = System.currentTimeMillis();
                screen.processFrame();
                screen.repaint();
            }
            screen.finishRun();
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "run", e));
        }
    }
}
