/*
 * Pairs a chosen primary formatter with a secondary that is always DefaultFormatter.DEFAULT.
 */
package text;

public abstract class FormatterPair {
  public final DefaultFormatter primary;
  public final DefaultFormatter secondary;

  public FormatterPair(DefaultFormatter primary) {
    this.primary = primary;
    this.secondary = DefaultFormatter.DEFAULT;
  }
}
