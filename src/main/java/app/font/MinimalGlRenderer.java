/*
 * Shares the ShapeBuffers and FontRenderer singletons with the other renderers but sets up no GL
 * state of its own. setupFrame only calls bindGl, which stores the GL10 context and copies the
 * drawable size from Metrics into this object and ShapeBuffers. Projection, blending and shading
 * therefore stay as the context already holds them. init only logs, leaving the font and the index
 * table untouched, and the color is not reset per frame.
 */
package app.font;

import app.gl2.GlBitmapTexture;
import app.render.RenderState;
import core.Image;
import core.TextMeasure;
import logging.Logger;
import scene.SceneRef;
import display.Metrics;
import text.DefaultFormatter;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public final class MinimalGlRenderer extends SceneRef {
    public static final
    MinimalGlRenderer INSTANCE =
            new MinimalGlRenderer();

    public static final Metrics metrics = Metrics.INSTANCE;
    public final Metrics display;

    public int width;
    public int height;

    public final ShapeBuffers shapes = ShapeBuffers.INSTANCE;
    public final FontRenderer fontRenderer = FontRenderer.INSTANCE;

    public float red;
    public float green;
    public float blue;
    public float alpha;
    public int color;

    public
    MinimalGlRenderer() {
        display = Metrics.INSTANCE;

        Logger.log(new RenderState("Start",this,"Constructor"));
    }

    @Override
    public final void reloadFont() {
    }

    @Override public final
    void init() {
        Logger.log(new RenderState("Start",this,"init"));
    }


    @Override public final
    void drawChar(char c, int x, int y) {
        this.fontRenderer.drawChar(this,c,x,y);
    }

    @Override public final
    void drawChars(char[] c, int offset, int len, int x, int y) {
        this.fontRenderer.drawString(this,new String(c,offset,len),x,y);
    }

    @Override public final
    void setupFrame(GL g) {

        // No projection or blending is set here; ShapeBuffers still flips y using the height
        // copied by bindGl.
        bindGl(g);

    }

    @Override public final
    void bindGl(GL g) {
        gl = (GL10) g;
        this.width = metrics.size[0];
        this.height = metrics.size[1];
        // ShapeBuffers is shared and its y flip uses this value, so it must match this renderer's
        // height.
        this.shapes.height = metrics.size[1];
    }

    @Override public final
    void drawImage(Image i, int x, int y, int anchor) {
        // Switches to white so the bitmap is untinted, then restores the current color.
        gl.glColor4f(1f,1f,1f,1f);
        ((GlBitmapTexture)i).drawBitmap(gl,x,y);
        gl.glColor4f(this.red,this.green,this.blue,this.alpha);
    }

    @Override public final
    void drawLine(int x0, int y0, int x1, int y1) {
        this.shapes.drawLine(gl,x0,y0,x1,y1);
    }

    @Override public final
    void drawRect(int x, int y, int w, int h) {
        this.shapes.drawOutline(gl,x,y,w,h);
    }

    @Override public final
    void drawRegion(Image i,int srcX, int srcY, int w, int h, int dstX, int dstY, int anchor) {
    }

    @Override public final
    void drawString(int x, int y, String str) {
        this.fontRenderer.drawString(this,str,x,y);
    }

    @Override public final
    void drawSubstring(String str, int begin, int end, int x, int y) {
        this.fontRenderer.drawSubstring(this,str,begin,end,x,y);
    }

    @Override public final
    void fillRect(int x, int y, int w, int h) {
        this.shapes.drawFilledRect(gl,x,y,w,h);
    }

    @Override public final
    int getHeight() { // height
        return this.height;
    }

    @Override public final
    int getWidth() { // width
        return this.width;
    }

    @Override public final
    int getOffsetX() { // x_offset
        // Full display width minus drawable width; for example, 1080 and 1000 give 80.
        return this.display.getFullWidth() - width;
    }

    @Override public final
    int getOffsetY() { // y_offset
        return this.display.getFullHeight() - height;
    }

    @Override public final
    int getColor() {
        return this.color;

    }

    @Override public final
    void setColor(int i) {
        this.color = i;
        // Each ARGB byte becomes a 0..1 float; 0x40000000 gives alpha 64/255 (about 0.25) with
        // black color channels. gl must be bound first.
        this.red = (i >> 16 & 0xFF)/255f;
        this.green = (i >> 8 & 0xFF)/255f;
        this.blue = (i  & 0xFF)/255f;
        this.alpha = (i >> 24 & 0xFF)/255f;
        gl.glColor4f(this.red,this.green,this.blue,this.alpha);
    }

    @Override public final
    void setTextMeasure(TextMeasure measure, DefaultFormatter formatter) {
        // Stores the measure on the shared FontRenderer, so every renderer using it sees the
        // change; formatter is unused.
        this.fontRenderer.textMeasure = measure;
    }

    @Override public final
    TextMeasure getTextMeasure() {
        return this.fontRenderer.textMeasure;
    }

}
