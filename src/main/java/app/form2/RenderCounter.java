/*
 * A Profiler whose report ignores the logger and only increments the shared Stats count.
 */
package app.form2;

import app.core.Stats;
import core.Profiler;
import logging.Logger;

public final class RenderCounter extends Profiler {

  public static final RenderCounter INSTANCE = new RenderCounter();

  public final Stats stats = Stats.INSTANCE;

  @Override
  public void report(Logger log) {
    stats.count++;
  }
}
