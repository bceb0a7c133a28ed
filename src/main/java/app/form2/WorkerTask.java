package app.form2;

import app.demo.DemoCanvas;
import app.render.RenderState;
import logging.Logger;

/**
 * Runs the demo canvas's frames on the engine's worker thread, once the canvas has handed its
 * loop over, until the canvas stops; then the demo ends.
 */
public final class WorkerTask implements Runnable {
    public final DemoCanvas canvas;
    public final int mode;

    public WorkerTask(DemoCanvas canvas, int mode) {
        this.canvas = canvas;
        this.mode = mode;
    }

    @Override
    public void run() {
        final DemoCanvas canvas = this.canvas;
        try {
            while (canvas.running) {
                canvas.frameTimer.restart();
                canvas.updateFrame();
                canvas.sleepFrame();
            }
            canvas.endDemo();
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "run", e));
        }
    }
}
