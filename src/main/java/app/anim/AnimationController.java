/*
 * Builds fixed shake movements and plays a repeating shake through an AnimationLayer and an
 * AnimationRunner. The constructor makes three sets of four moves (up, down, left, right) of 3, 7
 * and 15 pixels, all at constant speed. It then puts both given views into a layer, and the runner
 * plays that layer on the first view. Each advance loads the small set into the layer and takes
 * the ticker's current row of cursorOrders as the play order. It then steps the ticker and hands
 * control to the runner.
 */
package app.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import animation.AnimationLayer;
import animation.AnimationRunner;
import collections.CircularIndex;
import ui.Panel;

public final class AnimationController extends Panel {
   public static AnimationController instance;

   public final AnimationLayer layer;
   public final AnimationRunner sequencer;
   public final int[][] cursorOrders;
   public final Animation[] shakeSmall;
   public final Animation[] shakeMedium;
   public final Animation[] shakeLarge;
   public final CircularIndex ticker;
   public final View firstView;
   public final View secondView;

   public AnimationController(View firstView, View secondView) {super(false);
      Animation animation;
      // Row i swaps position 0 with position i of the order 0, 1, 2, 3, so each of the four
      // positions comes first in exactly one row.
      this.cursorOrders = new int[][]{{0, 1, 2, 3}, {1, 0, 2, 3}, {2, 1, 0, 3}, {3, 1, 2, 0}};
      new TranslateAnimation(0.0F, 0.0F, 0.0F, -1.0F);
      new TranslateAnimation(0.0F, 0.0F, 0.0F, 1.0F);
      new TranslateAnimation(0.0F, -1.0F, 0.0F, 0.0F);
      new TranslateAnimation(0.0F, 1.0F, 0.0F, 0.0F);
      // TranslateAnimation takes fromX, toX, fromY, toY deltas in pixels, so this moves the view 3
      // pixels up, since negative Y is up.
      TranslateAnimation smallUp = new TranslateAnimation(0.0F, 0.0F, 0.0F, -3.0F);
      TranslateAnimation smallDown = new TranslateAnimation(0.0F, 0.0F, 0.0F, 3.0F);
      TranslateAnimation smallLeft = new TranslateAnimation(0.0F, -3.0F, 0.0F, 0.0F);
      TranslateAnimation smallRight = new TranslateAnimation(0.0F, 3.0F, 0.0F, 0.0F);
      TranslateAnimation mediumUp = new TranslateAnimation(0.0F, 0.0F, 0.0F, -7.0F);
      TranslateAnimation mediumDown = new TranslateAnimation(0.0F, 0.0F, 0.0F, 7.0F);
      TranslateAnimation mediumLeft = new TranslateAnimation(0.0F, -7.0F, 0.0F, 0.0F);
      TranslateAnimation mediumRight = new TranslateAnimation(0.0F, 7.0F, 0.0F, 0.0F);
      TranslateAnimation largeUp = new TranslateAnimation(0.0F, 0.0F, 0.0F, -15.0F);
      TranslateAnimation largeDown = new TranslateAnimation(0.0F, 0.0F, 0.0F, 15.0F);
      TranslateAnimation largeLeft = new TranslateAnimation(0.0F, -15.0F, 0.0F, 0.0F);
      TranslateAnimation largeRight = new TranslateAnimation(0.0F, 15.0F, 0.0F, 0.0F);
      int c;
      this.shakeSmall = new Animation[]{smallUp, smallDown, smallLeft, smallRight};
      this.shakeMedium = new Animation[]{mediumUp, mediumDown, mediumLeft, mediumRight};
      this.shakeLarge = new Animation[]{largeUp, largeDown, largeLeft, largeRight};
      this.firstView = firstView;
      this.secondView = secondView;
      // Bigger shakes run longer: 3 pixels over 100 ms, 7 over 120 ms, 15 over 140 ms, each with a
      // linear interpolator.
      for (c = 0; c < this.shakeSmall.length; c++) {
         (animation = this.shakeSmall[c]).setDuration(100L);
         animation.setInterpolator(new LinearInterpolator());
      }
      for (c = 0; c < this.shakeMedium.length; c++) {
         (animation = this.shakeMedium[c]).setDuration(120L);
         animation.setInterpolator(new LinearInterpolator());
      }
      for (c = 0; c < this.shakeLarge.length; c++) {
         (animation = this.shakeLarge[c]).setDuration(140L);
         animation.setInterpolator(new LinearInterpolator());
      }
      // The second view fills all four slots the layer is given.
      this.layer = new AnimationLayer(firstView, new View[]{secondView, secondView, secondView, secondView}, null);
      this.sequencer = new AnimationRunner(firstView, this.layer);
      c = this.cursorOrders.length;
      // The ticker is sized by the number of rows, four here.
      this.ticker = new CircularIndex(c);
   }

   @Override
   public final void advance() {
      AnimationLayer sequence = this.layer;
      // Only the small set is installed on each advance.
      sequence.animations = this.shakeSmall;
      // The row is read before the step, so the first call uses the ticker's starting row.
      int row = ticker.index;
      sequence.order = this.cursorOrders[row];
      ticker.next();
      // Hands control to the runner through its end callback, passing no animation.
      this.sequencer.onAnimationEnd(null);
   }
}
