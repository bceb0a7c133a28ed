/*
 * Keeps the screen component shown for one MIDlet and switches between screens. forMidlet creates
 * one holder per MIDlet context entry and stores its controller there; the controller's data
 * points back at the holder, which is how later lookups find it again. setScreen hides the old
 * screen, shows the new one through host, lays it out when flagged, then calls refreshScreen to
 * update the ticker and ask for a redraw. The static methods either run or drop the shared queue
 * of pending display events.
 */
package core;

import app.util.Texts;
import base.ScreenHost;
import components.Component;
import app.graphics2.Activity2;
import app.font.TextEditor;
import host.ViewHost;
import midp.DisplayBridge;
import midp.MidletAccessor;
import midlet.MidletBase;

import java.util.Enumeration;
import java.util.Vector;

public final class DisplayHolder {
    /**
     * Must be assigned before the first setScreen call, which calls show on it.
     */
    public ScreenHost host;
    public Component currentScreen;
    /**
     * Built with this holder as both context and data, so forMidlet can recover the holder from
     * its data.
     */
    public final GameController controller = new GameController(this, this);

    public DisplayHolder() {
        this.currentScreen = null;
    }

    public static DisplayHolder forMidlet(MidletBase midlet) {
        DisplayHolder holder;
        if (MidletAccessor.contextOf(midlet).entry.displayAccessor == null) {
            holder = new DisplayHolder();
            MidletAccessor.contextOf(midlet).entry.displayAccessor = holder.controller;
            ((TextEditor) Activity2.INSTANCE.textEditor).getClass();
        } else {
            holder = (DisplayHolder) ((GameController) MidletAccessor.contextOf(midlet).entry.displayAccessor).data;
        }

        return holder;
    }
    
    /**
     * Queued events are dropped without running.
     */
    public static void discardEvents() {
        ((ViewHost) Activity2.INSTANCE.viewHost).getClass();
        Enumeration discardedEvents = ((Vector) Activity2.INSTANCE.pendingEvents).elements();

        if (discardedEvents.hasMoreElements()) {
            ((Vector) Activity2.INSTANCE.pendingEvents).removeAllElements();
        }
    }

    public static void flushEvents() {
        ((ViewHost) Activity2.INSTANCE.viewHost).getClass();
        // The queue is cleared only after the loop, so if an event throws, every event stays
        // queued for the next flush, including those that already ran.
        Enumeration pendingEvents = ((Vector) Activity2.INSTANCE.pendingEvents).elements();

        // Each pending display event runs once, in the order it was queued.
        while (pendingEvents.hasMoreElements()) {
            ((Runnable) pendingEvents.nextElement()).run();
        }
        ((Vector) Activity2.INSTANCE.pendingEvents).removeAllElements();
    }
    
    public final void setScreen(Component next) {
        if (next == null) {
            return;
        }
        // The old screen is told it is hidden before the swap, even when next is the same
        // component.
        Component previous = this.currentScreen;
        if (previous != null) {
            previous.hideNotify();
        }

        this.currentScreen = next;
        host.show(next);
        Component shown = this.currentScreen;
        shown.display = this;
        shown.scrollTop = 0;
        // Last visible row below the title bar: a screen 320 high with a title bar 40 high gives
        // 279.
        shown.visibleBottom = shown.getHeight() - shown.titleBar.getHeight() - 1;
        // Layout runs once per flag, and clearing needsLayout stops the next setScreen from
        // repeating it.
        if (shown.needsLayout) {
            shown.getWidth();
            shown.getHeight();
            shown.layoutChanged();
            shown.needsLayout = false;
        }
        shown.showNotify();
        refreshScreen();
        this.currentScreen.repaint();
    }

    public final void refreshScreen() {
        if (this.currentScreen == null) {
            // A missing screen clears the ticker and leaves nothing to redraw.
            DisplayBridge.INSTANCE.showTicker(null);
            return;
        } else {
            DisplayBridge.INSTANCE.showTicker(this.currentScreen.ticker);
        }

        Component shown = this.currentScreen;
        shown.getWidth();
        currentScreen.getHeight();

        // Redraws only if the size getters left the same screen current.
        if (currentScreen == shown) {
            // request a redraw of the canvas view
            ((ViewHost) Activity2.INSTANCE.viewHost).surface.view.postInvalidate();
        }
    }
}
