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

   public TaskRunner(Task target2, Callback callback2, boolean bool) {super();
      target = target2;
      keepAwake = bool;
      callback = callback2;
   }

   @Override
   public final void run() {
      Listener callback0 = callback;
      Task b = target;
      try {
         Logger.log(new RenderState("Start Runnable", this, "run"));
         boolean c = keepAwake;
         // Throws ClassCastException unless target is a GameScreen; the catch below still calls
         // onDone.
         GameScreen c2 = (GameScreen) b;
         final WakeLock wakeLock = WakeLocks.lock;
         // The wake lock is taken only when keepAwake is set, and is held across load and process;
         // it is let go even when either throws.
         try {
            if (c) {
               wakeLock.acquire();
               c2.load(c2.config.source, wakeLock);
            }
            c2.process();
         } finally {
            if (c) {
               wakeLock.release();
            }
         }
         b.setResult(null);
         b.finish();
         Logger.log(new RenderState("End Runnable", this, "run"));
         // If this onDone throws, the catch calls onDone a second time.
         callback0.onDone();
      } catch (Exception e1) {
         Logger.log(new RenderState("Exception", this, "run", e1));
         // The inner try keeps an exception from onDone from escaping run; it is only logged.
         try {
            callback0.onDone();
         } catch (Exception e2) {
            Logger.log(new RenderState("Exception", this, "run", e2));
         }
      }
   }
}
