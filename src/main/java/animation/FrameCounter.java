package animation;

import sprite.Sprite;
import counter.CounterState;

public class FrameCounter extends Sprite {
  public static final FrameCounter DEFAULT = new FrameCounter(new CounterState());
  /** The counter that shows nothing, under the name the demo uses. */
  public static final FrameCounter NONE = DEFAULT;
  public FrameCounter(CounterState state) {
    super(state);
  }

  /**
   * Counts without limit, and isDone never reports completion.
   */
  @Override
  public void tick() {
    ((CounterState)state).count++;
  }
  
  public boolean isDone() {
    return false;
  }
}
