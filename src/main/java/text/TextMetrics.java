package text;

import core.TextMeasure;

import android.graphics.Paint;

import app.font.TextStyle;

import util.Triple;

import app.graphics2.Activity2;

import text.TextBuilder;

public final class TextMetrics {
  public static final TextMetrics SHARED = new TextMetrics();

  public final TextMeasure font;
  public final int lineHeight;
  public final int charWidth;

  /**
   * SHARED is built when the class loads, and that needs Activity2.instance and its styles.
   */
  public TextMetrics() {
    this.font = TextMeasure.DEFAULT;
    this.lineHeight = font.height();

    Activity2 activity = Activity2.instance;
    Triple styleCache = (Triple) activity.styles;
    TextStyle style = styleCache.lookup(font);
    style.parseStyles();
    // The truncated width of a single 'C' serves as a fixed width for every character.
    this.charWidth = (int) ((Paint) style.parameter).measureText(Character.toString('C'));
  }

  @Override
  public final String toString() {
    TextBuilder sb = new TextBuilder();
    sb.append(TextMetrics.class.toString());
    sb.append(charWidth);
    sb.append('/');
    sb.append(lineHeight);
    return sb.toString();
  }
}
