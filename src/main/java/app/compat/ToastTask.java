/*
 * Runnable that shows a short toast of the given text in the given context when it runs. Any
 * exception from making or showing the toast is logged instead of thrown, so that failure never
 * escapes run.
 */
package app.compat;

import android.content.Context;
import android.widget.Toast;
import app.render.RenderState;
import logging.Logger;

public final class ToastTask implements Runnable {
   public final Context context;
   public final int duration;
   public final String message;

   public ToastTask(String text, Context owner) {super();
      context = owner;
      duration = Toast.LENGTH_SHORT;
      message = text;
   }

   @Override
   public final void run() {
      try {
         Toast.makeText(context, message, duration).show();
      } catch (Exception e) {
         Logger.log(new RenderState("Exception", this, "run", e));
      }
   }
}
