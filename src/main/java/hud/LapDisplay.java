/*
 * Holds one line of lap text for a display area and replaces it from a LapProgress on each
 * updateLap call.
 */
package hud;

import app.layout.DisplayLayout;

import graphics.color.Color;

import app.text2.EmptyArray;

import text.TextBuilder;

import lap.LapProgress;

public final class LapDisplay extends DisplayLayout {
  public String lapText;

  public LapDisplay(Color textColor) {
    super(0, 15, 40, textColor);

    EmptyArray empty = EmptyArray.instance;
    this.lapText = "";
  }

  public final void updateLap(LapProgress progress) {
    TextBuilder sb = new TextBuilder();
    sb.reserve(sb.capacity);
    sb.appendText("Lap ");
    sb.appendInt(progress.currentLap);
    sb.appendText(" of ");
    sb.appendInt(progress.totalLaps);
    // For currentLap 2 and totalLaps 5 this stores "Lap 2 of 5".
    this.lapText = sb.toString();
  }

}
