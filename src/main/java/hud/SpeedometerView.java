/*
 * Sets up a km/h speed readout. It uses a shared digit table, a DigitFormatter sized for a top
 * speed of 1000, and a pixel width based on the shared TextMetrics character width.
 */
package hud;

import app.layout.DisplayLayout;

import graphics.color.Color;

import text.TextMetrics;

import app.timing.DigitTable;
import app.timing.DigitFormatter;

public final class SpeedometerView extends DisplayLayout {

  public char[] digits;
  public int decimals;
  public int speed;
  public final int maxSpeed;
  public int currentSpeed;
  public final char[] speedUnits;
  public final int unitsStart;

  public final TextMetrics metrics;
  public final int totalWidth;

  public final DigitFormatter digitsBuffer;

  public SpeedometerView(Color textColor){
    super(3, 14, rowHeight(), textColor);

    this.metrics = TextMetrics.SHARED;
    this.speedUnits = new char[]{ ' ', 'k', 'm', '/', 'h' };
    this.unitsStart = 5;
    this.digits = DigitTable.instance.digits;
    this.decimals = 1;
    this.maxSpeed = 1000;
    this.currentSpeed = 0;
    this.digitsBuffer = new DigitFormatter(maxSpeed);

    // The width covers the formatter's maximum digit count plus two more cells at the same fixed
    // character width.
    int digitWidth = digitsBuffer.maxDigits * metrics.charWidth;
    int decimalWidth = 2 * metrics.charWidth;
    totalWidth = digitWidth + decimalWidth;
  }

  /**
   * Counts the digits of 1000 by repeated division (1000, 100, 10, 1 gives 4), so rows is 10 and
   * the returned height is 120.
   */
  private static int rowHeight () {
    int speedDigits = 0;
    int speed = 1000;

    while (speed > 0) {
      ++speedDigits;
      speed = speed / 10;
    }
    // digit count of the speed limit plus six further rows
    int rows = speedDigits + 6;

    return rows * 12;
  }
}
