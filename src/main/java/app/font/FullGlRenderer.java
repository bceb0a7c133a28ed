/*
 * Draws 2D shapes, bitmaps and text with OpenGL ES 1.x for one shared scene, starting every frame
 * from a known state. setupFrame calls bindGl, which stores the GL10 context, copies the drawable
 * size from Metrics into this object and ShapeBuffers, and resets the color to white. setupFrame
 * then turns off depth testing, smoothing and the color array, sets an orthographic projection and
 * enables alpha blending. Shapes go through ShapeBuffers and text through the shared FontRenderer.
 * enableDepthTest only lasts until the next setupFrame.
 */
package app.font;

import app.gl2.GlBitmapTexture;
import app.render.RenderState;
import core.Image;
import core.TextMeasure;
import app.system.Surface;
import graphics.color.Colors;
import logging.Logger;
import scene.SceneRef;
import display.Metrics;
import text.DefaultFormatter;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public final class FullGlRenderer extends SceneRef {
    public static final FullGlRenderer INSTANCE=
            new FullGlRenderer();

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
    /**
     * ARGB white from Colors, applied on every bindGl.
     */
    public final int defaultColor = Colors.INSTANCE.white.argb;

    public
    FullGlRenderer() {
        Surface environment = Surface.INSTANCE;
        display = Metrics.INSTANCE;


        Logger.log(new RenderState("Start",this,"Constructor"));

        fontRenderer.textMeasure = fontRenderer.textMeasure;

    }

    @Override
    public final
    void reloadFont() {
        fontRenderer.initFont();

        fontRenderer.fontTexture.upload(gl);
    }

    @Override public final
    void init() {
        Logger.log(new RenderState("Start",this,"init"));

        this.shapes.fillIndices();

        this.fontRenderer.initFont();
    }

    @Override public final
    void enableDepthTest() {
        // setupFrame disables depth testing again, so this must be called after setupFrame in each
        // frame that needs it.
        gl.glEnable(GL10.GL_DEPTH_TEST);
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

        // Each frame starts with depth testing off, so 2D draws are not rejected by depth values
        // left from earlier drawing.
        gl.glDisable(GL10.GL_DEPTH_TEST);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // y runs upward from 0 to height, which matches the height - y conversion that
        // ShapeBuffers applies to caller coordinates.
        gl.glOrthof(0.0f, width, 0.0f, height, 0.0f, 1.0f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glDisable(GL10.GL_DITHER);
        gl.glDisable(GL10.GL_LIGHTING);
        Surface surface = Surface.INSTANCE;
        gl.glDisable(GL10.GL_SMOOTH_LINE_WIDTH_RANGE);
        gl.glDisable(GL10.GL_SMOOTH_POINT_SIZE_RANGE);
        gl.glDisable(GL10.GL_SMOOTH);
        gl.glShadeModel(GL10.GL_FLAT);

        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glLoadIdentity();

        // With no per-vertex color array, vertices take the color last set by glColor4f, which
        // setColor and the image draws rely on.
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

    }

    @Override public final
    void bindGl(GL g) {
        gl = (GL10) g;
        this.width = metrics.size[0];
        this.height = metrics.size[1];
        this.shapes.height = metrics.size[1];
        // Must follow the gl assignment because setColor calls glColor4f; as a result, every frame
        // begins in white.
        this.setColor(this.defaultColor);
    }

    @Override public final
    void drawImage(Image i, int x, int y, int anchor) {
        // Draws the bitmap untinted, then reapplies the saved color components.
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
        // Font glyphs skip the switch to white, so they are drawn in the current color.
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
        // Full display width minus drawable width; for example, 1280 and 1200 give 80.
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
        // Splits ARGB into 0..1 floats; 0xFF00FF00 yields alpha 1, green 1, and red and blue 0.
        this.red = (i >> 16 & 0xFF)/255f;
        this.green = (i >> 8 & 0xFF)/255f;
        this.blue = (i  & 0xFF)/255f;
        this.alpha = (i >> 24 & 0xFF)/255f;
        gl.glColor4f(this.red,this.green,this.blue,this.alpha);
    }

    @Override public final
    void translate(int x, int y) {
        // Negating y turns a downward caller offset into the projection's upward axis.
        gl.glTranslatef((float)x,(float)-y,0.0f);
    }

    @Override public final
    void setTextMeasure(TextMeasure measure, DefaultFormatter formatter) {
        // Only the measure is stored, on the FontRenderer shared by all renderers; formatter is
        // ignored.
        this.fontRenderer.textMeasure = measure;
    }

    @Override public final
    TextMeasure getTextMeasure() {
        return this.fontRenderer.textMeasure;
    }

}
