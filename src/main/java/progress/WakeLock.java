package progress;

import android.content.Context;
import android.os.PowerManager;

import app.holder.AppHolder;
import app.setup.StartupLoader;
import app.render.RenderState;
import graphics.color.Colors;
import logging.Logger;
import tasks.TaskQueue;
import ui.widget.ProgressBar;

/**
 * Loading progress: a run is started with a total and a title, stepped with messages and
 * finished; the bar shows how far it is. While a level loads in the background the device is kept
 * awake through acquire and release.
 */
public final class WakeLock extends screens.ScreenBase {
    public final ProgressBar progressBar = new ProgressBar(Colors.INSTANCE.white, Colors.INSTANCE.black);

    /** True while a run waits to be shown. */
    public boolean waiting = true;
    /** True while the progress is on screen. */
    public boolean visible;

    /** The state shown first, and the one shown now. */
    public final Object initial = "Loading";
    public Object current = initial;

    public int total = 100;
    public int step;
    public String title = "";
    public String message = "";

    private PowerManager.WakeLock deviceLock;

    WakeLock() {
    }

    /** Starts a run of total steps under a title. */
    public synchronized void startThread(int total, String title) {
        this.total = total > 0 ? total : 1;
        this.step = 0;
        this.title = title;
        this.message = title;
        this.update();
    }

    /**
     * Makes ready for a new run shown from the start, then gets the loading done: the start-up work
     * queued for the calling loop runs now (it starts the loader thread) and the call returns once
     * that thread has loaded everything posted to it.
     */
    public void prepare() {
        synchronized (this) {
            this.reset();
            this.waiting = true;
        }
        TaskQueue.INSTANCE.runAll();
        while (!StartupLoader.isIdle()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Logger.log(new RenderState("Interrupted", this, "prepare", e));
                return;
            }
        }
    }

    /** Goes back to the first step of the run. */
    public synchronized void reset() {
        this.step = 0;
        this.message = this.title;
        this.current = this.initial;
        this.update();
    }

    public synchronized void show() {
        this.visible = true;
        this.waiting = false;
    }

    /** Ends the run: the bar is full and the progress no longer shown. */
    public synchronized void finish() {
        this.step = this.total;
        this.update();
        this.visible = false;
    }

    /** Moves the run on by amount steps with a message. */
    public synchronized void setProgress(int amount, String message) {
        this.step = Math.min(this.total, this.step + amount);
        this.message = message;
        this.update();
    }

    /** Sets the run to step of total with a message. */
    public synchronized void reportProgress(int total, int step, String message) {
        this.total = total > 0 ? total : 1;
        this.step = Math.min(this.total, step);
        this.message = message;
        this.update();
    }

    /** The same as reportProgress. */
    public void showProgress(int total, int step, String message) {
        this.reportProgress(total, step, message);
    }

    /** The same as reportProgress. */
    public void updateProgress(int total, int step, String message) {
        this.reportProgress(total, step, message);
    }

    /** The same as startThread. */
    public void register(int total, String title) {
        this.startThread(total, title);
    }

    private void update() {
        this.progressBar.setProgress(this.step * this.progressBar.maxProgress / this.total);
        Logger.log(new RenderState(this.message + " " + this.step + "/" + this.total, this, "progress"));
    }

    /**
     * Draws the progress while it is shown: the message centred over a bar across the middle of
     * the screen, in the bar's colour.
     */
    @Override
    public synchronized void paint(logging.Logger g) {
        if (!this.visible) {
            return;
        }
        final int[] size = display.Metrics.INSTANCE.size;
        final int width = size[0] * 3 / 4;
        final int x = (size[0] - width) >> 1;
        final int y = size[1] >> 1;
        final int height = this.progressBar.barHeight;
        g.setColor(this.progressBar.barColor);
        g.drawRect(x, y, width, height);
        g.fillRect(x, y, (int) (width * this.progressBar.progress / this.progressBar.maxProgress), height);
        g.drawString((size[0] - g.getTextMeasure().width(this.message)) >> 1, y - height, this.message);
    }

    /** Keeps the device awake until release. */
    public synchronized void acquire() {
        try {
            if (this.deviceLock == null) {
                final Context context = AppHolder.INSTANCE.context;
                final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                this.deviceLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "game:loading");
            }
            this.deviceLock.acquire();
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "acquire", e));
        }
    }

    public synchronized void release() {
        if (this.deviceLock != null && this.deviceLock.isHeld()) {
            this.deviceLock.release();
        }
    }
}
