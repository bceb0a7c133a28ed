package hud;

import app.layout.DisplayLayout;

import text.TextBuilder;

public abstract class OrdinalFormat extends DisplayLayout {

  /**
   * Only 1, 2 and 3 get st, nd and rd. Example: 4 gives "4th", and 0 gives "0th".
   */
  public static String formatOrdinal (int position) {
    String suffix = "th";
    TextBuilder sb = new TextBuilder();
    sb.append(Integer.toString(position));
    if (position == 1) sb.append("st");
    else if (position == 2) sb.append("nd");
    else if (position == 3) sb.append("rd");
    else {
      sb.append(suffix);
    }

    return sb.toString();
  }

  protected OrdinalFormat() {
    super(0, 0, 0, null);
  }
}
