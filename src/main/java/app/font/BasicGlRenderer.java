/*
 * Draws 2D shapes, bitmaps and text through the OpenGL ES 1.x fixed pipeline for one shared scene.
 * setupFrame first calls bindGl, which stores the GL10 context and copies the drawable size from
 * Metrics into this object and the shared ShapeBuffers. It then sets an orthographic projection
 * and alpha blending. Shape calls go to ShapeBuffers and text calls to the shared FontRenderer,
 * both with the bound context. The color is kept as a packed ARGB int and as float parts, so image
 * draws can switch to white and restore it. bindGl must run before any draw, reloadFont or
 * setColor call, because they all use gl.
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

public final class BasicGlRenderer extends SceneRef {
    public static final
    BasicGlRenderer INSTANCE=
            new BasicGlRenderer();

    /**
     * The static and instance fields both refer to Metrics.INSTANCE; the size comes from the
     * static one and the full dimensions from display.
     */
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
    BasicGlRenderer() {
        display = Metrics.INSTANCE;

        Logger.log(new RenderState("Start",this,"Constructor"));

        fontRenderer.textMeasure = fontRenderer.textMeasure;

    }

    @Override
    public final
    void reloadFont() {
        this.fontRenderer.initFont();

        // Rebuilds the font and uploads its texture into the currently bound context, so gl must
        // already be set.
        this.fontRenderer.fontTexture.upload(gl);
    }

    @Override public final
    void init() {
        Logger.log(new RenderState("Start",this,"init"));

        this.shapes.fillIndices();

        this.fontRenderer.initFont();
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

        bindGl(g);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Maps x over 0..width and y over 0..height with y pointing up, which is why ShapeBuffers
        // keeps height and flips y.
        gl.glOrthof(0.0f, width, 0.0f, height, 0.0f, 1.0f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glDisable(GL10.GL_DITHER);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glShadeModel(GL10.GL_FLAT);

        gl.glEnable(GL10.GL_BLEND);
        // Blends the source by its own alpha, so an alpha set through setColor makes shapes
        // translucent.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glLoadIdentity();

    }

    @Override public final
    void bindGl(GL g) {
        gl = (GL10) g;
        this.width = metrics.size[0];
        this.height = metrics.size[1];
        // Keeps the y flip in ShapeBuffers in step with this renderer's height.
        this.shapes.height = metrics.size[1];
    }

    @Override public final
    void drawImage(Image i, int x, int y, int anchor) {
        // White leaves bitmap texels untinted; the saved color components are reapplied
        // afterwards.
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
        // Only non-font images switch to white, so glyphs from the font texture take the color set
        // by setColor.
        if (i != this.fontRenderer.fontTexture) {
            gl.glColor4f(1f, 1f, 1f, 1f);
            ((GlBitmapTexture) i).drawRegion(gl,this.height, srcX, srcY, w, h, dstX, dstY);
            gl.glColor4f(this.red, this.green, this.blue, this.alpha);
        }
        else
            ((GlBitmapTexture)i).drawRegion(gl, this.height,srcX, srcY, w, h, dstX, dstY);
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
        // Space outside the drawable area; for example, a full width of 800 and a width of 780
        // give 20.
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
        // Unpacks the ARGB bytes into 0..1 floats; 0x80FF0000 gives alpha 128/255 (about 0.50),
        // red 1, and green and blue 0. The mask keeps the sign-extended alpha shift within 0..255.
        this.red = (i >> 16 & 0xFF)/255f;
        this.green = (i >> 8 & 0xFF)/255f;
        this.blue = (i  & 0xFF)/255f;
        this.alpha = (i >> 24 & 0xFF)/255f;
        gl.glColor4f(this.red,this.green,this.blue,this.alpha);
    }

    @Override public final
    void translate(int x, int y) {
        // y is negated because the projection's y axis points up while callers count downward.
        gl.glTranslatef((float)x,(float)-y,0.0f);
    }

    @Override public final
    void setTextMeasure(TextMeasure measure, DefaultFormatter formatter) {
        // The formatter argument is not used.
        this.fontRenderer.textMeasure = measure;
    }

    @Override public final
    TextMeasure getTextMeasure() {
        return this.fontRenderer.textMeasure;
    }

}
