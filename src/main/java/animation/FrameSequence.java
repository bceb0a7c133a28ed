/*
 * Drives several sprites in lockstep as one animation: index and length queries read the first
 * sprite, while advance and setFrame apply to all of them. tick advances the group at most once
 * per 250 ms and bumps a shared counter while the first sprite is at index 0, and isDone uses that
 * counter. The constructor resets to the last frame, so a later arrival at index 0 gets counted.
 */
package animation;

import graphics.color.Color;
import graphics.color.Colors;
import sprite.Sprite;
import counter.CounterState;
import display.Metrics;

public abstract class FrameSequence extends FrameCounter {

  public final int contentWidth;
  public final Metrics layout = Metrics.DEFAULT;

  public final Color defaultColor = Colors.INSTANCE.defaultColor;

  public final int yOffset;

  public final int[] yOffsets;
  public final int frameCount;
  public final Color[] colors;
  public final int[] xOffsets;

  public long lastTime = System.currentTimeMillis();
  public final Sprite[] frames;

  public FrameSequence(
      Sprite[] sequences,
      Color[] colors,
      int[] xOffsets,
      int[] yOffsets,
      int yOffset) {
    super(new CounterState());
    this.frames = sequences;
    this.frameCount = sequences.length;

    this.colors = colors;
    this.xOffsets = xOffsets;
    this.yOffsets = yOffsets;
    this.yOffset = yOffset;

    this.contentWidth = 120;
    reset();
  }

  @Override
  public final int index() {
    return frames[0].index();
  }

  @Override
  public final int length() {
    return frames[0].length();
  }

  @Override
  public final void tick() {
    long now = System.currentTimeMillis();
    long elapsed = now - lastTime;

    // Advance all frames at most every 250 ms.
    boolean doUpdate = elapsed > 250L;
    CounterState state = (CounterState)this.state;

    if (doUpdate) {
      advance();
      lastTime = now;
    }

    int current = frames[0].index();

    // Counts every tick that finds the first sprite at index 0, not only the first such tick, so
    // count can pass 1 while that frame is held.
    if (current == 0) {
      state.count++;
    }
  }

  @Override
  public final void advance() {
      for (int i = 0; i < frameCount; i++) {
        frames[i].advance();
      }
    }

  @Override
  public final void reset() {
      // Parks the group on the last frame (length 4 gives frame 3) with count 0, so isDone stays
      // false until a tick sees index 0.
      setFrame(length() - 1);
      ((CounterState)state).count = 0;
    }

  @Override
  public final void setFrame(int index) {
      for (int i = 0; i < frameCount; i++) {
        frames[i].setFrame(index);
      }
    }

  @Override
  public final boolean isDone() {
    CounterState state = (CounterState)this.state;

    return state.count >= 1 && index() == 0;
  }

  // The same calls under the names other sprites use.

  @Override
  public final int getFrame() {
    return index();
  }

  @Override
  public final int getFrameCount() {
    return length();
  }

  @Override
  public final void stepForward() {
    advance();
  }

  @Override
  public final void select(int index) {
    setFrame(index);
  }
}
