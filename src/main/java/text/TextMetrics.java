/*
 * Measures the standard font once, when the class loads, and shares the result under three static
 * names for a single object. Line height comes from the font. Character width is the measured
 * width of the letter C in the style's paint and is used as the width of every character.
 */
package text;

import core.TextMeasure;

import android.graphics.Paint;

import app.font.TextStyle;

import util.Triple;

import app.graphics2.Activity2;

import text.TextBuilder;

public final class TextMetrics {
  public static final TextMetrics SHARED = new TextMetrics();
  public static final TextMetrics INSTANCE = SHARED;
  public static final TextMetrics instance = SHARED;

  public final TextMeasure font;
  public final int lineHeight;
  public final int charWidth;
  /** The fixed width of a character, under the name the menus use. */
  public final int spacing;

  public TextMetrics() {
    this.font = TextMeasure.standard;
    this.lineHeight = font.height();

    Activity2 activity = Activity2.instance;
    Triple styleCache = (Triple) activity.styles;
    TextStyle style = styleCache.lookup(font);
    style.parseStyles();
    // measureText returns a float, and the cast drops any fraction of a pixel.
    this.charWidth = (int) ((Paint) style.paint).measureText(Character.toString('C'));
    this.spacing = this.charWidth;
  }

  @Override
  public final String toString() {
    TextBuilder sb = new TextBuilder();
    sb.appendText(TextMetrics.class.toString());
    // The result is the class text followed by width/height; a width of 8 and a height of 16 gives
    // "8/16".
    sb.appendInt(charWidth);
    sb.appendChar('/');
    sb.appendInt(lineHeight);
    return sb.toString();
  }
}
