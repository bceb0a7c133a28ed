package processor;

import app.form2.BaseScreen;

import core.CommandListener;

import app.race.SceneLayer;

import app.startup.StartupTasks;

import app.demo.SceneGenerator;

import events.EventBus;

import app.dispatch.BufferFlusher;

import progress.WakeLocks;

import app.device.Device;
import features.FeatureSet;

import app.dispatch2.DispatchHandler;

public abstract class ProcessorScreen extends BaseScreen<SceneLayer> {
  /**
   * Stays empty until initProcessors runs, so before then applyProcessors only makes the base
   * call.
   */
  public static EventBus[] processors = new EventBus[0];

  /** The world the game runs on (the same object as screen), as the canvases name it. */
  public final SceneLayer mover;
  /** The canvas that shows this game, if one does. */
  public Object strand;
  /** The thread this game was started on. */
  public Thread thread;
  /** What this game is. */
  public GameInfo info = new GameInfo("Background Game");

  /** The description of a game: its name. */
  public static final class GameInfo {
    public final String name;

    public GameInfo(String name) {
      this.name = name;
    }
  }

  public ProcessorScreen(CommandListener listener,
                        SceneLayer screen, SceneGenerator generator, StartupTasks tasks) {
    super(listener, screen, generator, tasks);
    this.mover = screen;
  }

  /**
   * Replaces BufferFlusher.instance each call. DispatchHandler is added only when both the
   * preferences and dispatch features are enabled.
   */
  public static void initProcessors (int screenId) {
    BufferFlusher.instance = new BufferFlusher();
    WakeLocks.instance.register(screenId, "Basic Processors");
    boolean isPrefsEvent = Device.instance.enabled.contains(FeatureSet.instance.preferences);
    if (isPrefsEvent && Device.instance.enabled.contains(FeatureSet.instance.dispatch)) {
      processors = new EventBus[2];
      processors[0] = BufferFlusher.instance;
      processors[1] = DispatchHandler.instance;
    } else {
      processors = new EventBus[1];
      processors[0] = BufferFlusher.instance;
    }
  }

  @Override
  public void applyProcessors() {
    super.applyProcessors();
    int index = processors.length;
    // Runs from last to first, so DispatchHandler processes before BufferFlusher when both are
    // present.
    while (--index >= 0) { processors[index].process(screen); }
  }

  /** The racers' clocks, too, go on where they stood. */
  @Override
  public void resumeTimers(long pausedFor) {
    super.resumeTimers(pausedFor);
    final app.race.RaceScreen[] racers = this.mover.racers;
    for (int index = 0; index < racers.length; index++) {
      if (racers[index] != null) { racers[index].stopwatch.startTime += pausedFor; }
    }
  }
}
