package logging;

import android.util.Log;

import app.render.RenderState;
import collections.EmptyLists;
import collections.ObjectList;

/**
 * The game's log sink and the base of the classes that keep an int kind. The static methods take a
 * kind 1 RenderState record (message, source, method and throwable) and pass its text to the
 * Android log.
 */
public class Logger {
    public static final String TAG = "Game";

    public final int kind;

    public Logger() {
        this(0);
    }

    public Logger(int kind) {
        this.kind = kind;
    }

    public static void log(RenderState record) {
        Log.i(TAG, record.toString());
    }

    public static void write(RenderState record) {
        log(record);
    }

    public static void w(RenderState record) {
        warn(record);
    }

    public static void report(RenderState record) {
        log(record);
    }

    public static void warn(RenderState record) {
        Log.w(TAG, record.toString());
    }

    public static void error(RenderState record) {
        Log.e(TAG, record.toString());
    }

    /** The list this object offers; the base offers the shared empty list. */
    public ObjectList getList() {
        return EmptyLists.instance.emptyList;
    }

    /** Called by a child whose state changed; the base keeps no derived state. */
    public void refresh() {
    }

    /** Frees what the object holds; the base holds nothing. */
    public void release() {
    }

    // Graphics context. paint and draw methods receive a Logger to draw on; the GL renderers
    // (scene.SceneRef) and core.Image's painter draw for real. The base has no surface: it keeps
    // the colour, origin and text measure it is given and draws nothing.

    /** Colour last set, as ARGB. */
    public int paintColor;
    /** Origin moved by translate. */
    public int translateX;
    public int translateY;
    /** Font the text is measured and drawn with. */
    public core.TextMeasure textMeasure = core.TextMeasure.DEFAULT;

    /** Sets the ARGB colour for the following drawing. */
    public void setColor(int argb) {
        this.paintColor = argb;
    }

    public int getColor() {
        return this.paintColor;
    }

    public void fillRect(int x, int y, int width, int height) {
    }

    public void drawRect(int x, int y, int width, int height) {
    }

    public void drawLine(int x0, int y0, int x1, int y1) {
    }

    public void drawString(int x, int y, String text) {
    }

    /** Draws length characters of text from start. */
    public void drawSubstring(String text, int start, int length, int x, int y) {
    }

    public void drawChar(char c, int x, int y) {
    }

    public void drawChars(char[] chars, int offset, int length, int x, int y) {
    }

    public void drawImage(core.Image image, int x, int y, int anchor) {
    }

    /** Draws the width by height region at srcX, srcY of the image at dstX, dstY. */
    public void drawRegion(core.Image image, int srcX, int srcY, int width, int height, int dstX, int dstY, int anchor) {
    }

    /** Moves the origin of the following drawing by x, y. */
    public void translate(int x, int y) {
        this.translateX += x;
        this.translateY += y;
    }

    /** Width of the surface drawn on. */
    public int getWidth() {
        return display.Metrics.INSTANCE.size[0];
    }

    /** Height of the surface drawn on. */
    public int getHeight() {
        return display.Metrics.INSTANCE.size[1];
    }

    /** Part of the display width the surface leaves out. */
    public int getOffsetX() {
        return display.Metrics.INSTANCE.getFullWidth() - getWidth();
    }

    /** Part of the display height the surface leaves out. */
    public int getOffsetY() {
        return display.Metrics.INSTANCE.getFullHeight() - getHeight();
    }

    /** Width of the area drawn on (= getWidth()); the 2-D tile map culls to it. */
    public int clipWidth() {
        return getWidth();
    }

    /** Height of the area drawn on (= getHeight()). */
    public int clipHeight() {
        return getHeight();
    }

    /** How far the drawing origin has been moved along x (translateX). */
    public int scrollX() {
        return this.translateX;
    }

    /** How far the drawing origin has been moved along y (translateY). */
    public int scrollY() {
        return this.translateY;
    }

    /** Sets the font the following text is drawn with. */
    public void setTextMeasure(core.TextMeasure measure, text.DefaultFormatter formatter) {
        this.textMeasure = measure;
    }

    public core.TextMeasure getTextMeasure() {
        return this.textMeasure;
    }

    // The same graphics members under the other names the callers use.

    public core.TextMeasure getFont() {
        return getTextMeasure();
    }

    public core.TextMeasure getMeasure() {
        return getTextMeasure();
    }

    /** drawSubstring with the text first: length characters of text from offset. */
    public void drawString(String text, int offset, int length, int x, int y) {
        drawSubstring(text, offset, length, x, y);
    }

    public void drawText(int x, int y, String text) {
        drawString(x, y, text);
    }

    /** setTextMeasure under the name some callers use. */
    public void apply(core.TextMeasure measure, text.DefaultFormatter formatter) {
        setTextMeasure(measure, formatter);
    }

    public void setFont(core.TextMeasure measure, text.DefaultFormatter formatter) {
        setTextMeasure(measure, formatter);
    }
}
