/*
 * Shared singleton describing touch input support. Its constructor sets touchScreen to true and
 * multiTouch to false, while distinctMultiTouch keeps its default false and touchScreenType its
 * default null. All four fields are public and can be reassigned by any caller.
 */
package input2;

import app.mode.Splitter;
import app.render.RenderState;
import logging.Logger;
import text.TextBuilder;
import app.util.Texts;

public final class TouchScreenInfo {
   public static final TouchScreenInfo instance = new TouchScreenInfo();
   public Splitter touchScreenType;
   public boolean touchScreen;
   public boolean multiTouch;
   public boolean distinctMultiTouch;

   public TouchScreenInfo() {
      try {
         this.touchScreen = true;
         this.multiTouch = false;
      } catch (Exception e) {
         Logger.warn(new RenderState("Exception", TouchScreenInfo.instance, "getInstance", e));
      }

   }

   @Override
   public final String toString() {
      TextBuilder builder = Texts.begin("TouchScreen: ");
      builder.appendBoolean(this.touchScreen);
      builder.appendText(" MultiTouch: ");
      builder.appendBoolean(this.multiTouch);
      builder.appendText(" Distinct MultiTouch: ");
      builder.appendBoolean(this.distinctMultiTouch);
      builder.appendText(" TouchScreenType: ");
      builder.appendObject(this.touchScreenType);
      return builder.toString();
   }
}
