/*
 * Runs a task that must be a GameScreen. It optionally loads the configured source under a wake
 * lock, processes the screen, stores a null result, finishes it and notifies the listener.
 * Exceptions are logged and not rethrown. The listener's onDone is called on failure as well as on
 * success, and an exception from that later call is logged too.
 */
package app.task;

import app.render.RenderState;
import callback.Callback;
import game.GameScreen;
import logging.Logger;
import listener.Listener;
import progress.WakeLock;
import progress.WakeLocks;

public final class TaskRunner implements Runnable {
   public final Task target;
   public final boolean keepAwake;
   public final Listener callback;

   public TaskRunner(Task task, Callback done, boolean awake) {super();
      target = task;
      keepAwake = awake;
      callback = done;
   }

   @Override
   public final void run() {
      Listener listener = callback;
      Task task = target;
      try {
         Logger.log(new RenderState("Start Runnable", this, "run"));
         boolean awake = keepAwake;
         // Any Task that is not a GameScreen fails this cast and ends in the catch, which still
         // calls onDone.
         GameScreen screen = (GameScreen) task;
         final WakeLock wakeLock = WakeLocks.lock;
         // The wake lock is taken only when keepAwake is set, and is held across load and process;
         // it is let go even when either throws.
         try {
            if (awake) {
               wakeLock.acquire();
               // Loading happens only when keepAwake is set; otherwise only process runs.
               screen.load(screen.config.source, wakeLock);
            }
            screen.process();
         } finally {
            if (awake) {
               wakeLock.release();
            }
         }
         // The result and finish are reached only if process returned normally.
         task.setResult(null);
         task.finish();
         Logger.log(new RenderState("End Runnable", this, "run"));
         // This call is inside the try, so if onDone throws here, the catch logs it and calls
         // onDone a second time.
         listener.onDone();
      } catch (Exception e) {
         Logger.log(new RenderState("Exception", this, "run", e));
         try {
            listener.onDone();
         } catch (Exception again) {
            Logger.log(new RenderState("Exception", this, "run", again));
         }
      }
   }
}
