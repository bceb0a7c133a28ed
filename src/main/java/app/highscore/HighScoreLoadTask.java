/*
 * Runs work for a canvas on whatever thread executes it, chosen by the mode fixed at construction.
 * Mode 0 waits for the HighScoresCanvas it targets to finish a paint, clears the canvas's
 * repainted flag, requests another repaint, and waits for that paint too. Only then does it ask
 * the canvas to reload its scores. Any other mode invalidates the target, refreshes the default
 * Metrics and logs any exception instead of throwing it.
 */
package app.highscore;

import app.render.RenderState;
import app.text2.Clock;
import core.Displayable;
import display.Display;
import display.Metrics;
import logging.Logger;
import app.util.Texts;
import text.TextBuilder;

public final class HighScoreLoadTask implements Runnable {
    public final Displayable target;
    public final int mode;

    public HighScoreLoadTask(Displayable canvas, int mode) {
        this.mode = mode;
        this.target = canvas;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                // Mode 0 works only when target is a HighScoresCanvas; any other Displayable makes
                // this cast throw ClassCastException, which this method does not catch.
                HighScoresCanvas canvas = (HighScoresCanvas)this.target;

                // Wait until the canvas has painted once before requesting another repaint.
                do {
                    canvas = (HighScoresCanvas)this.target;
                }
                while(!canvas.repainted);

                // Clearing the flag first means the next loop ends only on a paint that starts
                // after the repaint request; repainted is volatile, so the write that paint makes
                // on the drawing thread is seen here.
                canvas.repainted = false;
                final TextBuilder sb = Texts.startWith("HighScoresCanvas - Request repaint to be sure: ");
                sb.appendLong(System.currentTimeMillis());
                String message = sb.toString();
                final Clock clock = canvas.clock;

                clock.getClass();
                Logger.log(new RenderState(message, this, "run"));

                canvas.display.getClass();
                Display.repaint(canvas);
                while(!canvas.repainted) ;

                // The same builder is reused for the second log message.
                sb.deleteChars(sb.count);
                message = "HighScoresCanvas - Now that the canvas has completed repaint go ahead and fetch the scores: ";
                sb.appendString(message);
                sb.appendLong(System.currentTimeMillis());
                message = sb.toString();
                clock.getClass();
                Logger.log(new RenderState(message, this, "run"));
                canvas.reloadScores();
                break;
            default:
                try {
                    this.target.invalidate();
                    Metrics metrics = Metrics.DEFAULT;
                    metrics.refresh();
                }
                catch(Exception ex) {
                    Logger.log(new RenderState("Exception", this, "run", ex));
                }
        }
    }
}
