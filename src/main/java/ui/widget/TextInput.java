/*
 * Draws a labelled single-line edit box and edits its text from key presses. The text lives in a
 * RenderState whose TextLayout holds the string and its line breaks. drawContent switches to the
 * field's font and paints the label, a background rect, the text and a blinking caret at
 * cursorPos, then restores the previous font. onKeyPressed turns a key into a cursor move left or
 * right, an insertion of the key's name when the filter accepts it, or a delete before the cursor,
 * and hands each to the KeyHandler built in the constructor.
 */
package ui.widget;

import javax.microedition.khronos.opengles.GL10;

import app.constants.BoolConstants;

import app.drawing.ShapeDrawer;

import app.render.RenderState;

import app.timing.Stopwatch;

import components.Component;

import core.TextMeasure;

import app.logging.Debug;

import logging.Logger;

import graphics.color.Color;

import input.ActionMap;

import input.GameKey;

import input.KeyAction;

import input.KeyCodes;

import input.KeyNames;


import input.Keys;

import input.ServiceHolder;

import text.TextLayout;



import edit.InputMode;

import text.DefaultFormatter;

import text.MetricFormat;

import text.TextMetrics;

import util.KeyHandler;

import text.TextBuilder;

public final class TextInput extends ShapeDrawer {

    public final KeyHandler keyHandler;
    public final RenderState textField;

    public final MetricFormat theme = MetricFormat.METRIC;
    public final TextMetrics font = TextMetrics.SHARED;
    public final int lineHeight = 12;
    public final int cursorWidth = 1;
    /**
     * appendText drops any incoming text this long or longer, and drawContent uses it to size the
     * background rect.
     */
    public final int maxLength = 12;
    public int cursorPos;
    public boolean showCursor = false;
    /**
     * When pressTimer (period 900) expires, the caret stays hidden until blinkTimer (period 200)
     * expires.
     */
    public final Stopwatch pressTimer = new Stopwatch(900);
    public final Stopwatch blinkTimer = new Stopwatch(200);
    public boolean suppressBlink;

    public TextInput(Component owner, InputMode theme, TextMeasure measure, Color fg, Color bg) {
        super("", fg, bg);
        anchor.getClass();
        anchor.getClass();
        // Log textInput creation with capacity
        Logger.log(new RenderState("Start" + maxLength, this, "Constructor"));
        // The edit text is kept apart from the label passed to super and starts empty.
        textField = new RenderState(null, measure, fg, bg);
        textField.pushText("");
        this.keyHandler = new KeyHandler(owner, this, theme);
    }

    @Override
    public final int getHeight() {
        // The extra text line plus 4 matches the topOff that drawContent uses when a label is
        // shown.
        return super.getHeight() + textField.getTextHeight() + 4;
    }

    @Override
    public final void drawContent(Logger g, final int clipX, final int clipY) {
        final TextMeasure savedMeasure;
        final TextMeasure metrics;
        final int topOff;
        // Saved first so the caller's font can be restored once drawing ends.
        savedMeasure = g.getMeasure();
        metrics = (TextMeasure) textField.lights;
        final DefaultFormatter secondary = theme.secondary;
        g.setFont(metrics, secondary);
        // With a label, the box starts one text line plus 4 below the top; with an empty label, it
        // starts at the top.
        if (getLabel().length() > 0) {
            topOff = textField.getTextHeight() + 4;
        } else {
            topOff = 0;
        }
        super.drawContent(g, clipX, clipY);
        g.setColor(((TextLayout) textField.lightIndices).fillColor.value);
        // Draw the background rect of the edit box
        final int tx;
        final int ty;
        final int lineH;
        tx = clipX + 2;
        ty = clipY + topOff;
        lineH = textField.getTextHeight();
        metrics.getClass();
        // Since lineHeight is 12, the width reduces to charWidth * 12; for example, a charWidth of
        // 6 gives 72. The rect starts at clipX, while the text starts 2 further right.
        g.fillRect(clipX, ty, (font.charWidth * maxLength) * 12 / lineHeight, lineH);
        // The text goes on top
        g.setColor(((TextLayout) textField.lightIndices).strokeColor.value);
        g.drawString(tx, ty, ((TextLayout) textField.lightIndices).text);
        if (showCursor) {
            int cp = cursorPos;
            final String text;
            final String sub;
            // A line count of -1 makes wrapText run first, so breaks is filled before the scan
            // below.
            if (((TextLayout) textField.lightIndices).lineCount == -1) {
                textField.wrapText();
            }
            text = ((TextLayout) textField.lightIndices).text;
            // Find the start of the line that holds the cursor
            int prev = 0;
            int li = 0;
            // Stops at the first break beyond the cursor, leaving prev at the start of the
            // cursor's line; with breaks 5 and 10 and cp 7, prev becomes 5.
            while (li < ((TextLayout) textField.lightIndices).lineCount && !(cp < ((TextLayout) textField.lightIndices).breaks[li])) {
                prev = ((TextLayout) textField.lightIndices).breaks[li];
                li++;
            }
            // The end index simplifies to cp, so sub spans from the line start to the cursor (5 to
            // 7 in the example above).
            sub = text.substring(prev, cp - prev + prev);
            final int toffx;
            final int toffy;
            final int cw;
            final int ch;
            // The caret sits after the width of sub, measured in the field's font.
            toffx = clipX + 2 + metrics.measureWidth(sub);
            toffy = clipY + cursorWidth + topOff;
            cw = 1;
            ch = textField.getTextHeight();
            // When pressTimer fires, the caret stays hidden until blinkTimer fires.
            if (pressTimer.pollExpired()) {
                suppressBlink = true;
                blinkTimer.restart();
            }

            // While suppressed, the caret is not drawn, and suppression ends on the frame when
            // blinkTimer expires.
            if (suppressBlink) {
                if (blinkTimer.pollExpired()) {
                    suppressBlink = false;
                }
            } else {
                g.fillRect(toffx, toffy, cw, ch);
            }
        }

        // Restore the previous font
        g.setFont(savedMeasure, secondary);
    }

    public final void setCursor(int pos) {
        // Out-of-range positions wrap: with text "abc", 4 becomes 0 and -1 becomes 3; 0 through
        // the length are kept.
        if (pos > ((TextLayout) textField.lightIndices).text.length()) {
            pos = 0;
        } else if (pos < 0) {
            pos = ((TextLayout) textField.lightIndices).text.length();
        }

        cursorPos = pos;
    }

    public final void appendText(String text) {
        // Only the incoming text's length is checked, not the combined length.
        if (text.length() >= maxLength) {
            return;
        }
        textField.pushText(text);
    }

    public final String getText() {
        return ((TextLayout) textField.lightIndices).text;
    }

    public final void onKeyPressed(int key) {
        final KeyHandler handler = this.keyHandler;
        try {
            final ServiceHolder holder = ServiceHolder.INSTANCE;
            final GameKey gameKey = handler.keyTable.lookup(key);
            final Keys keys = holder.keys;
            final String name = KeyNames.nameOf(key);
            final TextBuilder message = new TextBuilder();
            message.append("Input: ");
            message.appendValue(gameKey);
            message.append(" Name: ");
            message.append(name);
            Debug.trace(message.toString(), handler, "keyPressed");
            // The names are compared by reference, not by content.
            if (name == handler.ignoredName) {
                return;
            }
            final KeyAction action = KeyCodes.getInstance().actionFor(key);
            final ActionMap actions = handler.actions;
            final TextInput target = handler.owner;
            // The checks run in order (previous/left, next/right, filter, delete), and the first
            // match returns.
            if (action == actions.previous || gameKey == keys.left) {
                Debug.trace("Position Change", handler, "keyPressed");
                handler.moveCursor(target.cursorPos - 1);
                return;
            }
            if (action == actions.next || gameKey == keys.right) {
                Debug.trace("Position Change", handler, "keyPressed");
                handler.moveCursor(target.cursorPos + 1);
                return;
            }
            // The filter's answer is compared by reference to the shared TRUE constant.
            if (handler.filter.evaluate(name) == BoolConstants.instance.TRUE) {
                Debug.trace("Appending Text", handler, "keyPressed");
                handler.insertText(name);
                return;
            }
            if (gameKey == keys.delete) {
                Debug.trace("Deleting Before Text", handler, "keyPressed");
                handler.deleteBefore();
            }
        } catch (Exception e) {
            // Every exception is logged and swallowed, so a failing key never escapes
            // onKeyPressed.
            Logger.log(new RenderState("Exception", handler, "keyPressed", e));
        }
    }

    /** The box is drawn through the graphics context; it keeps no frame state. */
    @Override
    public final void update(Object overlay) {
    }

    /** Nothing is drawn straight through GL. */
    @Override
    public final void render(GL10 gl, Object glView) {
    }

}
