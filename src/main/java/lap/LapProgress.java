package lap;

/**
 * How far a racer is through a race: the lap being driven and the number of laps.
 */
public final class LapProgress {
  public int currentLap;
  public int totalLaps;

  public LapProgress(int currentLap, int totalLaps) {
    this.currentLap = currentLap;
    this.totalLaps = totalLaps;
  }
}
