/*
 * Builds a glyph sheet for a fixed character set. Each character is drawn into a 512×512 bitmap on
 * a 13-column grid of 24-pixel cells. The bitmap becomes a texture, wrapped in a sprite animation
 * whose frame number equals the character's position in the charset. initFont must run before any
 * draw method, because it sets glyphSheet, fontTexture and charWidths. The draw methods map each
 * character to its charset index through the shared indices scratch array, then place frames left
 * to right using the per-glyph widths.
 */
package app.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.gl2.GlBitmapTexture;
import app.physics.PhysicsUpdater;
import app.render.RenderState;
import app.scratch.CharScratch;
import logging.Logger;
import core.Image;
import core.TextMeasure;
import graphics.color.Color;
import graphics.color.Colors;
import sprite.SpriteAnimation;

public class FontRenderer {
  /**
   * Both constants refer to the same object, so code using either name shares one glyph sheet, one
   * width table and one index scratch array.
   */
  public static final FontRenderer instance = new FontRenderer();
  public static final FontRenderer INSTANCE = instance;

  public SpriteAnimation glyphSheet;
  public GlBitmapTexture fontTexture;
  public TextMeasure textMeasure;

  public final String charset;
  /**
   * Points at the CharScratch widths array assigned in initFont, not a copy; entry j is the
   * advance width for charset index j.
   */
  public int[] charWidths;

  /**
   * One entry per colour a sheet is built for; the constructor supplies a single white entry, so
   * initFont's loop runs once by default.
   */
  public final Color[] fonts;

  /**
   * Scratch array of charset indices reused by every draw method; its 1023 slots cap how many
   * characters one call can lay out.
   */
  public final short[] indices;

  /**
   * Each pass draws glyphs at 18px, then measures them again at 24px with per-character offsets to
   * fill the width table. Only the sheet and texture built for fonts[0] are kept.
   */
  public final void initFont() {
    // Fails fast with a NullPointerException if textMeasure is null.
    textMeasure.getClass();

    Color[] fonts = this.fonts;

    GlBitmapTexture[] textures = new GlBitmapTexture[fonts.length];
    SpriteAnimation[] animations = new SpriteAnimation[fonts.length];

    CharScratch chars = CharScratch.INSTANCE;
    PhysicsUpdater textureFactory = PhysicsUpdater.INSTANCE;

    for (int i = 0; i < fonts.length; i++) {
      Color font = fonts[i];

      Typeface typeFace = Typeface.DEFAULT;
      int cursorX = 0;
      int cursorY = 0;
      int fontSize = 18;
      int maxGlyphHeight = 0;

      // The 13 columns by 8 rows of 24-pixel cells use the top-left 312 by 192 pixels of each
      // bitmap.
      Bitmap bitmap = Bitmap.createBitmap(512,512, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);

      Paint paint = new Paint();
      paint.setTypeface(typeFace);
      paint.setTextSize(fontSize);
      paint.setAlpha(font.alpha);
      paint.setColor(font.value);

      Rect glyphBounds = new Rect();
      for(int j=0; j<charset.length(); j++) {
        chars.chars[0] = charset.charAt(j);
        paint.getTextBounds(chars.chars, 0, 1, glyphBounds);

        // Provisional width from the 18px measure; the second loop overwrites every entry it
        // reaches.
        chars.widths[j] = glyphBounds.right;

        if((glyphBounds.bottom-glyphBounds.top) > maxGlyphHeight){
          maxGlyphHeight = (glyphBounds.bottom-glyphBounds.top);
        }

        // Centres the glyph horizontally in its cell: for j = 14 with a right bound of 10, column
        // 1 gives 24 + 12 - 5 = 31.
        cursorX = (j%13)*24+12-(glyphBounds.right>>1);
        cursorY = 0;

        // Adds 24 per completed row of 13, so cursorY equals 24 × (j / 13) up to row 7; j = 30
        // gives 48.
        if(j >= 13) cursorY += 24;
        if(j >= 26) cursorY += 24;
        if(j >= 39) cursorY += 24;
        if(j >= 52) cursorY += 24;
        if(j >= 65) cursorY += 24;
        if(j >= 78) cursorY += 24;
        if(j >= 91) cursorY += 24;

        // The baseline sits 18 pixels below the cell top, matching the 18px text size.
        canvas.drawText(chars.chars, 0, 1, cursorX, cursorY+18, paint);
      }

      canvas.save();

      Typeface measureTypeface = Typeface.DEFAULT;
      int measureSize = 24;

      Paint measurePaint = new Paint();
      measurePaint.setTypeface(measureTypeface);
      measurePaint.setTextSize(measureSize);
      measurePaint.setARGB(255, 255, 255, 255);

      // Re-measure the glyphs at 24px and apply per-glyph spacing adjustments.
      Rect measuredBounds = new Rect();
      for(int j=0; j<charset.length(); j++) {
        chars.chars[0] = charset.charAt(j);
        measurePaint.getTextBounds(chars.chars, 0, 1, measuredBounds);

        // Indices below 36 cover the space, the digits and A to Y; Z and everything after it use
        // the second branch. For example, '1' measuring 10 becomes 13, and 'A' measuring 16
        // becomes 13.
        if(j < 36) {
          if(chars.chars[0] == '1') {
            chars.widths[j] = measuredBounds.right+3;
          } else if(chars.chars[0] == 'J' ||
                    chars.chars[0] == 'V' ||
                    chars.chars[0] == '2' ||
                    chars.chars[0] == '9' ||
                    chars.chars[0] == 'B' ||
                    chars.chars[0] == 'H' ||
                    chars.chars[0] == 'I' ||
                    chars.chars[0] == 'N' ||
                    chars.chars[0] == 'S' ||
                    chars.chars[0] == 'U') {
            chars.widths[j] = measuredBounds.right+1;
          } else if(chars.chars[0] == '4' ||
                    chars.chars[0] == 'C' ||
                    chars.chars[0] == 'M' ||
                    chars.chars[0] == 'O') {
            chars.widths[j] = measuredBounds.right-1;
          } else if(chars.chars[0] == 'A' ||
                    chars.chars[0] == 'T' ||
                    chars.chars[0] == 'W') {
            chars.widths[j] = measuredBounds.right-3;
          } else if(chars.chars[0] == 'm') {
            chars.widths[j] = measuredBounds.right-4;
          } else {
            chars.widths[j] = measuredBounds.right;
          }
        } else {
          // Narrow glyphs such as 'l' and '.' gain 6 pixels, so an 'l' measuring 3 becomes 9.
          if(chars.chars[0] == 'l' ||
             chars.chars[0] == 'i' ||
             chars.chars[0] == 'j' ||
             chars.chars[0] == '.' ||
             chars.chars[0] == '!' ||
             chars.chars[0] == '|') {
            chars.widths[j] = measuredBounds.right+6;
          } else if(chars.chars[0] == 'f' ||
                    chars.chars[0] == 't' ||
                    chars.chars[0] == 'u' ||
                    chars.chars[0] == 'v' ||
                    chars.chars[0] == 'r') {
            chars.widths[j] = measuredBounds.right+1;
          } else if(chars.chars[0] == 'a' ||
                    chars.chars[0] == 'b' ||
                    chars.chars[0] == 'g') {
            chars.widths[j] = measuredBounds.right-1;
          } else if(chars.chars[0] == 'y') {
            chars.widths[j] = measuredBounds.right-2;
          } else if(chars.chars[0] == 'm') {
            chars.widths[j] = measuredBounds.right-6;
          } else {
            chars.widths[j] = measuredBounds.right;
          }
        }
      }

      // The draw methods also map unknown characters to index 0, so they advance by this same
      // width.
      chars.widths[0] = 10;
      // Assigns the scratch array itself, so anything that later writes CharScratch widths changes
      // the spacing the draw methods use.
      charWidths = chars.widths;

      // PhysicsUpdater.INSTANCE acts as the texture factory here; its result is cast to
      // GlBitmapTexture, so it must return that type.
      textures[i] = (GlBitmapTexture) textureFactory.adapt(new Image(bitmap));
      // The arguments 24, 24, 13 and 8 match the cell size, column count and row count used when
      // drawing the bitmap.
      animations[i] = new SpriteAnimation(24,24,13,8,textures[i]);
    }

    // Reports through Logger without throwing, then carries on with whatever the first slot holds.
    if(animations[0] == null) {
      Exception e = new Exception();
      Logger.report(new RenderState("End",this,"initFont",e));
    }

    glyphSheet = animations[0];
    fontTexture = textures[0];
  }

  public FontRenderer() {
    // Charset order fixes both frame numbers and width indices, so inserting a character renumbers
    // every later one.
    charset = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz.?!$%`\u00ac\u00ac\"\u00a3\u00a3^&*()_+-=[]{};'#:@~,/<>\\|\u00ae\u00ae\u00a9\u00a9";
    CharScratch chars = CharScratch.INSTANCE;

    indices = new short[1023];

    fonts = new Color[] {Colors.INSTANCE.white};
    textMeasure = TextMeasure.DEFAULT;
  }

  /**
   * Centres a single glyph on x by subtracting half its width, whereas the string methods treat x
   * as the left start; overwrites indices[0].
   */
  public final void drawChar(Logger canvas, char c, int x, int y) {
    indices[0] = (short) charset.indexOf(c);

    glyphSheet.setFrame(indices[0]);
    glyphSheet.setOffset(x-(charWidths[indices[0]]>>1),y);
    glyphSheet.draw(canvas);
  }

  public final void drawChars(Logger canvas, char[] str, int x, int y) {
    short[] indices = this.indices;
    int i = str.length-1;

    // Characters outside the charset map to index 0, the space, so they advance the pen but draw
    // nothing.
    while(i >= 0) {
      indices[i] = (short) charset.indexOf(str[i]);
      if(indices[i] == -1) {
        indices[i] = 0;
      }

      i--;
    }

    // With 24-pixel frames diff is 10.
    int diff = (glyphSheet.frameWidth>>1)-2;
    int cx = 0;
    y = y-4;

    for(i = 0; i < str.length; i++) {
      int length = charWidths[indices[i]];
      // Worked trace with diff 10: a first width of 14 gives xOff = 7 - 10 + 0 = -3; a next width
      // of 10 gives xOff = 5 - 10 + 14 = 9.
      int xOff = (length>>1)-diff+cx;

      // Index 0 is not drawn but still advances cx below.
      if(indices[i] != 0) {
        glyphSheet.setFrame(indices[i]);
        glyphSheet.setOffset(x+xOff,y);
        glyphSheet.draw(canvas);
      }

      // Next pen position is this glyph's offset plus its width plus 3 pixels of tracking, e.g. -3
      // + 14 + 3 = 14.
      cx = xOff+length+3;
    }
  }

  /**
   * Same layout as drawChars, reading characters from a String.
   */
  public final void drawString(Logger canvas, String str, int x, int y) {
    short[] indices = this.indices;
    int i = str.length()-1;

    while(i >= 0) {
      indices[i] = (short) charset.indexOf(str.charAt(i));

      if(indices[i] == -1) {
        indices[i] = 0;
      }

      i--;
    }

    int diff = (glyphSheet.frameWidth>>1)-2;
    int cx = 0;
    y = y-4;

    for(i = 0; i < str.length(); i++) {
      int length = charWidths[indices[i]];
      int xOff = (length>>1)-diff+cx;

      if(indices[i] != 0) {
        glyphSheet.setFrame(indices[i]);
        glyphSheet.setOffset(x+xOff,y);
        glyphSheet.draw(canvas);
      }

      cx = xOff+length+3;
    }
  }

  /**
   * Draws characters start through start + length - 1 using the drawChars layout. Indices are
   * stored from slot 0, so length is what the 1023 slots bound. start + length must not exceed the
   * string length.
   */
  public final void drawSubstring(Logger canvas, String str, int start, int length, int x, int y) {
    short[] indices = this.indices;
    int i = start+length-1;

    while(i >= start) {
      indices[i-start] = (short) charset.indexOf(str.charAt(i));

      if(indices[i-start] == -1) {
        indices[i-start] = 0;
      }

      i--;
    }

    int diff = (glyphSheet.frameWidth>>1)-2;
    int cx = 0;
    y = y-4;

    for(i = 0; i < length; i++) {
      int xlen = charWidths[indices[i]];
      int xOff = (xlen>>1)-diff+cx;

      if(indices[i] != 0) {
        glyphSheet.setFrame(indices[i]);
        glyphSheet.setOffset(x+xOff,y);
        glyphSheet.draw(canvas);
      }

      cx = xOff+xlen+3;
    }
  }
}
