/*
 * Wraps a bitmap-backed Image as an OpenGL ES 1.x texture and draws it as a screen-space textured
 * quad. uploadTexture or upload must run with a live GL first: createTexture makes and binds the
 * texture name, then the pixels are uploaded and any GL error is logged. update later re-sends
 * changed pixels, or does the full upload if no texture exists yet. drawBitmap and drawRegion
 * rewrite the same shared vertexArray and vertexBuffer on every call, so their corners overwrite
 * each other.
 */
package app.gl2;

import core.Image;


import settings.PixelFormat;

import logging.SilentLogger;

import app.logging.Debug;
import logging.Logger;

import errors.ErrorSink;

import text.TextBuilder;

import display.Metrics;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class GlBitmapTexture extends Image implements GlRenderable {

    /**
     * New Image over the same Bitmap as source; uploadTexture hands its image field to texImage2D,
     * while drawing and update read this.bitmap.
     */
    public final Image bitmapSource;

    public final Logger platform;

    /**
     * Stays 0 until createTexture stores a generated name; update reads 0 as not uploaded, and
     * drawing before then binds texture 0.
     */
    public int textureId;
    public final FloatBuffer texCoordBuffer;
    /**
     * Four x,y,z vertices in strip order: lower-left, lower-right, upper-left, upper-right in GL's
     * y-up space; the z slots 2, 5, 8 and 11 stay 0.
     */
    public final float[] vertexArray = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    public final FloatBuffer vertexBuffer;
    public final float[] texCoordArray = new float[8];
    /**
     * Kept apart from texCoordBuffer so drawRegion never overwrites the full-image coordinates
     * drawBitmap relies on.
     */
    public final FloatBuffer texCoordWriteBuffer;

    public GlBitmapTexture(Image source, PixelFormat format) {
        super(source);
        this.platform = SilentLogger.INSTANCE;
        // Throws NullPointerException for a null format; the format is not stored.
        format.getClass();
        this.bitmapSource = new Image(source.bitmap);

        // Direct, native-order buffers so GL can read them in place: 32 bytes hold four s,t pairs
        // and 48 bytes hold four x,y,z vertices.
        texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer = ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordWriteBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();

        // Lower vertices get t=1 and upper ones t=0 because the bitmap's first row lands at t=0,
        // so the image shows upright.
        texCoordBuffer.put(0.0f); texCoordBuffer.put(1.0f); texCoordBuffer.put(1.0f);
        texCoordBuffer.put(1.0f); texCoordBuffer.put(0.0f); texCoordBuffer.put(0.0f);
        texCoordBuffer.put(1.0f); texCoordBuffer.put(0.0f);
        texCoordBuffer.rewind();
    }

    /**
     * Top-left goes at (left, top) in y-down screen pixels, flipped via screen height; e.g. height
     * 800, top 100, 64x32 bitmap at left 10 spans x 10..74, y 668..700.
     */
    public final void drawBitmap(GL10 gl, int left, int top) {
        float l = left;
        vertexArray[0] = l;
        float bottom = Metrics.screen.size[1] - top;
        vertexArray[7] = bottom;
        Bitmap bmp = this.bitmap;
        vertexArray[1] = bottom - bmp.getHeight();
        vertexArray[3] = bmp.getWidth() + left;
        vertexArray[4] = vertexArray[1];
        vertexArray[6] = l;
        vertexArray[9] = vertexArray[3];
        vertexArray[10] = vertexArray[7];

        FloatBuffer vb = vertexBuffer;
        // put advances the position to 12, so resetting to 0 lets GL read from the first vertex
        // and keeps the next put from overflowing.
        vb.put(vertexArray);
        vb.position(0);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vb);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        Buffer tb = texCoordBuffer;
        tb.position(0);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tb);
        // Four strip vertices make two triangles covering the rectangle; the states are then
        // disabled so later untextured drawing is unaffected.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    /**
     * Copies a width x height pixel rectangle at (srcX, srcY) unscaled to (destX, destY), taking
     * the screen height as screenY.
     */
    public final void drawRegion(GL10 gl, int screenY, float srcX, float srcY, float width, float height, int destX, int destY) {
        float dx = destX;
        vertexArray[0] = dx;
        float bottom = screenY - destY;
        vertexArray[7] = bottom;
        vertexArray[1] = bottom - height;
        vertexArray[3] = dx + width;
        vertexArray[4] = vertexArray[1];
        vertexArray[6] = dx;
        vertexArray[9] = vertexArray[3];
        vertexArray[10] = vertexArray[7];

        Bitmap bmp = this.bitmap;
        // Pixel coordinates are divided by the bitmap size, with the same vertical flip: a 256x256
        // bitmap, region 64,32 size 64x32 gives s 0.25..0.5, t 0.25 below and 0.125 above.
        texCoordArray[0] = srcX / (float) bmp.getWidth();
        texCoordArray[1] = (height + srcY) / (float) bmp.getHeight();
        texCoordArray[2] = (width + srcX) / (float) bmp.getWidth();
        texCoordArray[3] = texCoordArray[1];
        texCoordArray[4] = texCoordArray[0];
        texCoordArray[5] = srcY / (float) bmp.getHeight();
        texCoordArray[6] = texCoordArray[2];
        texCoordArray[7] = texCoordArray[5];

        FloatBuffer vb = vertexBuffer;
        vb.put(vertexArray);
        vb.position(0);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vb);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        FloatBuffer tb = texCoordWriteBuffer;
        tb.put(texCoordArray);
        tb.position(0);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tb);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    /**
     * Returns false and does nothing for a null gl; otherwise it leaves GL_TEXTURE_2D enabled and
     * the new texture bound, which uploadTexture's texImage2D relies on.
     */
    public final boolean createTexture(GL10 gl) {
        if (gl != null) {
            int[] ids = new int[1];
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glGenTextures(1, ids, 0);
            textureId = ids[0];
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            // Automatic mipmaps are off, matching the NEAREST minification filter, which samples
            // no mipmap levels.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_FALSE);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            return true;
        }
        return false;
    }

    /**
     * Uploads the bitmap again into this texture after it was drawn on; a texture not made yet is
     * made now.
     */
    public final void update(GL10 gl) {
        if (gl == null) {
            return;
        }
        if (textureId == 0) {
            uploadTexture(gl);
            return;
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        // The sub-image call replaces pixels in the existing storage without reallocating it; the
        // texture is then unbound.
        app.render.TextureRegistry.texSubImage(gl, this.bitmap);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
    }

    /** uploadTexture under the name the font renderers use. */
    public final void upload(GL gl) {
        uploadTexture(gl);
    }

    @Override
    public final void uploadTexture(GL gl) {
        // A GL object that is not a GL10 throws ClassCastException here; a null gl passes and
        // makes createTexture return false, so nothing is uploaded.
        GL10 gl10 = (GL10) gl;
        if (createTexture(gl10)) {
            ((SilentLogger) this.platform).getClass();
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, this.bitmapSource.image, 0);
            // GL_TEXTURE_2D is turned off again; the draw methods enable it themselves.
            gl10.glDisable(GL10.GL_TEXTURE_2D);
            ErrorSink errorSink = ErrorSink.INSTANCE;
            // Report a failed upload, adding the max texture size for GL_INVALID_VALUE
            int glError = gl10.glGetError();
            if (glError != GL10.GL_NO_ERROR) {
                TextBuilder message = new TextBuilder();
                message.append("GLError: ");
                message.appendNumber(glError);
                if (glError == GL10.GL_INVALID_VALUE) {
                    message.append(" Max Texture Size: ");
                    int[] maxSize = new int[1];
                    // The maximum size is queried only for GL_INVALID_VALUE, the error an
                    // oversized image can raise.
                    gl10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                    message.appendNumber(maxSize[0]);
                }
                message.append(" Image: ");
                message.append(toString());
                Debug.log(message.toString(), errorSink, "logError");
            }
        }
    }
}
