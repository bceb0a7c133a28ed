package animation;

import sprite.Sprite;
import counter.CounterState;

public class FrameCounter extends Sprite {
  public static final FrameCounter DEFAULT = new FrameCounter(new CounterState());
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
