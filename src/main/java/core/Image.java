/*
 * Wraps an Android bitmap as an image with a size and, for mutable bitmaps, a painter that draws
 * on it through a Canvas. The painter keeps the inherited Logger state (colour, text measure,
 * translation) and mirrors colour and text size into one Paint. Every coordinate is shifted by the
 * inherited translateX and translateY before it reaches the Canvas.
 */
package core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import logging.Logger;

/**
 * An image held as an Android bitmap. A mutable bitmap can be drawn on through painter, which
 * applies matrix to the images it draws.
 */
public class Image {
    public final Bitmap bitmap;
    public final Matrix matrix;
    /** Draws on the bitmap; null when the bitmap is immutable. */
    public final Painter painter;
    /** Same as bitmap. */
    public final Bitmap image;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = bitmap;
        this.matrix = new Matrix();
        // Only a non-null mutable bitmap gets a painter, because a Canvas can draw only on a
        // mutable bitmap.
        this.painter = bitmap != null && bitmap.isMutable() ? new Painter(this) : null;
    }

    /** Another image over the same bitmap. */
    public Image(Image source) {
        // The copy shares the bitmap, so drawing on one shows in both, but it gets a new identity
        // matrix and its own painter.
        this(source.bitmap);
    }

    public int getWidth() {
        return this.bitmap.getWidth();
    }

    public int getHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public String toString() {
        return "Image: " + (this.bitmap == null ? "none" : this.bitmap.getWidth() + "x" + this.bitmap.getHeight());
    }

    /** The graphics context of a mutable image: draws on its bitmap through a Canvas. */
    public static final class Painter extends Logger {
        public final Image target;
        public final Canvas canvas;
        public final Paint paint = new Paint();

        public Painter(Image target) {
            this.target = target;
            this.canvas = new Canvas(target.bitmap);
            // The paint starts with the inherited text measure's size so text drawn before any
            // setTextMeasure matches the measure.
            this.paint.setTextSize(this.textMeasure.size);
        }

        @Override
        public void setColor(int argb) {
            // The Logger's colour and the paint's colour are set together so both stay in step.
            super.setColor(argb);
            this.paint.setColor(argb);
        }

        @Override
        public void fillRect(int x, int y, int width, int height) {
            this.paint.setStyle(Paint.Style.FILL);
            // The rectangle runs from x to x + width after the shift: with translateX 5,
            // fillRect(10, 0, 20, 4) fills 15 to 35 across.
            this.canvas.drawRect(x + translateX, y + translateY, x + translateX + width, y + translateY + height, this.paint);
        }

        @Override
        public void drawRect(int x, int y, int width, int height) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.canvas.drawRect(x + translateX, y + translateY, x + translateX + width, y + translateY + height, this.paint);
        }

        @Override
        public void drawLine(int x0, int y0, int x1, int y1) {
            this.canvas.drawLine(x0 + translateX, y0 + translateY, x1 + translateX, y1 + translateY, this.paint);
        }

        @Override
        public void drawString(int x, int y, String text) {
            this.paint.setStyle(Paint.Style.FILL);
            // Canvas text is placed by its baseline, so adding the measure's height makes y the
            // top of the text, as callers expect.
            this.canvas.drawText(text, x + translateX, y + translateY + this.textMeasure.height(), this.paint);
        }

        @Override
        public void drawSubstring(String text, int start, int length, int x, int y) {
            // The substring, char and char-array forms all go through drawString, so the shift and
            // baseline are applied once.
            drawString(x, y, text.substring(start, start + length));
        }

        @Override
        public void drawChar(char c, int x, int y) {
            drawString(x, y, String.valueOf(c));
        }

        @Override
        public void drawChars(char[] chars, int offset, int length, int x, int y) {
            drawString(x, y, new String(chars, offset, length));
        }

        /** Draws the image at x, y, transformed by the target's matrix. */
        @Override
        public void drawImage(Image image, int x, int y, int anchor) {
            // A copy is used so the target's shared matrix is left unchanged; preTranslate moves
            // the image to x, y before the matrix is applied.
            Matrix placed = new Matrix(this.target.matrix);
            placed.preTranslate(x + translateX, y + translateY);
            this.canvas.drawBitmap(image.bitmap, placed, null);
        }

        @Override
        public void drawRegion(Image image, int srcX, int srcY, int width, int height, int dstX, int dstY, int anchor) {
            Rect source = new Rect(srcX, srcY, srcX + width, srcY + height);
            // The destination has the source's width and height, so the region is copied unscaled,
            // and the target's matrix is not applied.
            Rect dest = new Rect(dstX + translateX, dstY + translateY, dstX + translateX + width, dstY + translateY + height);
            this.canvas.drawBitmap(image.bitmap, source, dest, null);
        }

        @Override
        public int getWidth() {
            return this.target.bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return this.target.bitmap.getHeight();
        }

        @Override
        public int getOffsetX() {
            return 0;
        }

        @Override
        public int getOffsetY() {
            return 0;
        }

        @Override
        public void setTextMeasure(TextMeasure measure, text.DefaultFormatter formatter) {
            super.setTextMeasure(measure, formatter);
            // Keeps the paint's size in step with the new measure, so drawn text matches what the
            // measure reports.
            this.paint.setTextSize(measure.size);
        }
    }
}
