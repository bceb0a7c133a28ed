package app.graphics2;

import android.app.Activity;

import java.util.Vector;

import app.drawing.ShapeDrawer;
import app.form.FormType;
import app.form.FrameForm;
import app.holder.AppHolder;
import app.render.RenderState;
import app.screen.Viewport;
import graphics.color.Color;
import logging.Logger;

/**
 * Bridge between the game's display and the Android Activity: the shared display state (view
 * host, text editor, pending events, text styles, font), the base of the pointer handlers and of
 * the objects attached to the Activity, and the helpers that load sounds and make forms.
 */
public class Activity2 {
    public static final Activity2 INSTANCE = new Activity2();
    public static final Activity2 instance = INSTANCE;
    /** Same as INSTANCE. */
    public static final Activity2 current = INSTANCE;

    /** The view host showing the game (a host.ViewHost), set when the view is made. */
    public Object viewHost;
    /** The text editor of the display (an app.font.TextEditor). */
    public Object textEditor;
    /** Display events waiting to be handled. */
    public final Vector pendingEvents = new Vector();
    /** The text style cache (a util.Triple). */
    public Object styles = new util.Triple(1);
    /** The font textures are drawn with (an app.font.FontSource). */
    public Object font;
    /** The Activity attached last. */
    public Activity activity;
    /** The entry activated last. */
    public Object active;

    public Activity2() {
        this.textEditor = new app.font.TextEditor();
        this.font = app.font.FontSource.DEFAULT;
    }

    /** Keeps the Activity this object is attached to. */
    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    /** A pointer went down at x, y; the base handles no pointers. */
    public void onPointerDown(int x, int y, int pointerId) {
    }

    public void onPointerMove(int x, int y, int pointerId) {
    }

    public void onPointerUp(int x, int y, int pointerId) {
    }

    /** The resource id a sound path is packaged under, or null when it is not registered. */
    public static Integer load(String path) {
        return (Integer) AppHolder.INSTANCE.resourceIds.get(path);
    }

    /** Activates an entry of the activity table. */
    public static void activate(Object entry) {
        INSTANCE.active = entry;
        Logger.log(new RenderState("Activate: " + entry, INSTANCE, "activate"));
    }

    /** Makes the form that shows the items in the draw area. */
    public static FrameForm createForm(ShapeDrawer[] items, Viewport drawArea, FormType type, int pixels,
            boolean center, Color foreColor, Color backColor) {
        return new FrameForm(items, drawArea, type, pixels, center, foreColor, backColor);
    }
}
