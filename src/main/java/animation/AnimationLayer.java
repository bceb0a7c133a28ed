package animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * A sequence of view animations: step i plays animations[order[i]] on views[i]. The target is the
 * view the sequence belongs to.
 */
public final class AnimationLayer {

    public final View target;
    public final View[] views;
    public final Object tag;
    public Animation[] animations;
    public int[] order;

    public AnimationLayer(View target, View[] views, Object tag) {
        this.target = target;
        this.views = views;
        this.tag = tag;
        this.animations = new Animation[0];
        this.order = new int[0];
    }
}
