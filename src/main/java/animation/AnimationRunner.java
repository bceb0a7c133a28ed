package animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Plays the steps of an animation layer one after the other: each animation that ends starts the
 * next step, until the order is through. onAnimationEnd(null) starts the sequence from its first
 * step.
 */
public final class AnimationRunner implements Animation.AnimationListener {

    public final View view;
    public final AnimationLayer layer;
    /** The step playing now; -1 when the sequence is not running. */
    public int step = -1;

    public AnimationRunner(View view, AnimationLayer layer) {
        this.view = view;
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        step = animation == null ? 0 : step + 1;
        AnimationLayer sequence = this.layer;
        if (step >= sequence.order.length || step >= sequence.views.length) {
            step = -1;
            view.invalidate();
            return;
        }
        Animation next = sequence.animations[sequence.order[step]];
        next.setAnimationListener(this);
        sequence.views[step].startAnimation(next);
    }
}
