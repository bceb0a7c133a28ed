package text;

import core.TextMeasure;

import android.util.DisplayMetrics;

/**
 * Writes the values a font size is worked out from, in pixels and dots per inch, as debug text.
 */
public final class MetricFormatter extends DefaultFormatter {
  public static final MetricFormatter INSTANCE = new MetricFormatter();

  @Override
  public void appendUnit (int type, StringBuilder sb) {
    sb.append(" dpi: ").append(type);
  }

  @Override
  public void appendValue (TextMeasure font, float value, int type, StringBuilder sb) {
    sb.append(" size: ").append(value).append(" px over ").append(type).append(" px");
  }

  @Override
  public void appendScaled (
      TextMeasure font, float value, DisplayMetrics metrics, StringBuilder sb) {
    sb.append(" scale: ").append(value).append(" density: ").append(metrics.density);
  }
}
