/*
 * Forwards every override below to the shared FullGlRenderer instance, so init, font reloading,
 * frame set-up, colour, shapes, text, images, translation, size, offsets and text measure all come
 * from that one renderer. The only value it copies into itself is the GL binding, taken after
 * bindGl and setupFrame. A colour or text measure set through this renderer is therefore the one
 * the full renderer reports, and the other way round.
 */
package app.font;

import core.Image;
import core.TextMeasure;
import scene.SceneRef;
import text.DefaultFormatter;

import javax.microedition.khronos.opengles.GL;

/**
 * Renderer for full-GL platforms that report themselves supported. It draws through the full
 * renderer, whose GL binding, colour and font it shares.
 */
public final class AlternateGlRenderer extends SceneRef {
    public static final AlternateGlRenderer INSTANCE = new AlternateGlRenderer();

    /**
     * The same object as FullGlRenderer.INSTANCE, not a copy, so both renderers share one colour,
     * font and translation.
     */
    public final FullGlRenderer full = FullGlRenderer.INSTANCE;

    @Override public void init() { full.init(); }
    @Override public void reloadFont() { full.reloadFont(); }
    /**
     * Copying full.gl after the call keeps this.gl in step with the binding the full renderer has
     * just taken; code reading gl on this instance would otherwise see an older or unset binding.
     */
    @Override public void bindGl(GL g) { full.bindGl(g); this.gl = full.gl; }
    /**
     * As in bindGl, the binding is copied back after each frame set-up.
     */
    @Override public void setupFrame(GL g) { full.setupFrame(g); this.gl = full.gl; }
    @Override public void enableDepthTest() { full.enableDepthTest(); }
    @Override public void setColor(int argb) { full.setColor(argb); }
    @Override public int getColor() { return full.getColor(); }
    @Override public void fillRect(int x, int y, int w, int h) { full.fillRect(x, y, w, h); }
    @Override public void drawRect(int x, int y, int w, int h) { full.drawRect(x, y, w, h); }
    @Override public void drawLine(int x0, int y0, int x1, int y1) { full.drawLine(x0, y0, x1, y1); }
    @Override public void drawString(int x, int y, String s) { full.drawString(x, y, s); }
    @Override public void drawSubstring(String s, int start, int length, int x, int y) { full.drawSubstring(s, start, length, x, y); }
    @Override public void drawChar(char c, int x, int y) { full.drawChar(c, x, y); }
    @Override public void drawChars(char[] c, int offset, int length, int x, int y) { full.drawChars(c, offset, length, x, y); }
    @Override public void drawImage(Image i, int x, int y, int anchor) { full.drawImage(i, x, y, anchor); }
    @Override public void drawRegion(Image i, int srcX, int srcY, int w, int h, int dstX, int dstY, int anchor) { full.drawRegion(i, srcX, srcY, w, h, dstX, dstY, anchor); }
    @Override public void translate(int x, int y) { full.translate(x, y); }
    @Override public int getWidth() { return full.getWidth(); }
    @Override public int getHeight() { return full.getHeight(); }
    @Override public int getOffsetX() { return full.getOffsetX(); }
    @Override public int getOffsetY() { return full.getOffsetY(); }
    @Override public void setTextMeasure(TextMeasure measure, DefaultFormatter formatter) { full.setTextMeasure(measure, formatter); }
    @Override public TextMeasure getTextMeasure() { return full.getTextMeasure(); }
}
