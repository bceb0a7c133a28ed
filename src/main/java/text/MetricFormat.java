/*
 * A shared pair with MetricFormatter as primary; METRIC and INSTANCE name the same object.
 */
package text;

public final class MetricFormat extends FormatterPair {
  public static final MetricFormat METRIC = new MetricFormat();
  public static final MetricFormat INSTANCE = METRIC;

  public MetricFormat(){
    super(MetricFormatter.INSTANCE);
  }
}
