/*
 * A shared pair whose primary is also the do-nothing default formatter.
 */
package text;

public final class ImperialFormat extends FormatterPair {
  public static final ImperialFormat IMPERIAL = new ImperialFormat();
  public ImperialFormat(){super(DefaultFormatter.DEFAULT);}
}
