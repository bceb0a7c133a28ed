/*
 * Defines formatting hooks for units, values and scaled values. Every method here is empty, so
 * DEFAULT appends nothing to the builder.
 */
package text;

import core.TextMeasure;

import android.util.DisplayMetrics;

public class DefaultFormatter {
  public static final DefaultFormatter DEFAULT = new DefaultFormatter();

  public void appendUnit (int type, StringBuilder sb) { }

  public void appendValue (TextMeasure font, float value, int type, StringBuilder sb) { }
  public void appendScaled (
      TextMeasure font, float value, DisplayMetrics metrics, StringBuilder sb) { }
}
