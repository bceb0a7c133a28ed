/*
 * Provides a static helper that adds an English ordinal suffix to a position. The abstract class
 * passes zeros and null to DisplayLayout.
 */
package hud;

import app.layout.DisplayLayout;

import text.TextBuilder;

public abstract class OrdinalFormat extends DisplayLayout {

  /**
   * Only 1, 2 and 3 get special suffixes; 4, 0 and every other value get "th", so 0 gives "0th".
   */
  public static String formatOrdinal (int position) {
    String suffix = "th";
    TextBuilder sb = new TextBuilder();
    sb.appendText(Integer.toString(position));
    if (position == 1) sb.appendText("st");
    else if (position == 2) sb.appendText("nd");
    else if (position == 3) sb.appendText("rd");
    else {
      sb.appendText(suffix);
    }

    return sb.toString();
  }

  protected OrdinalFormat() {
    super(0, 0, 0, null);
  }
}
