/*
 * Collects game notifications into two queues, one permanent and one normal. Each queue is a
 * Triple whose first, second and third lists hold names, values and colours at matching indexes.
 * The constructor registers the screen with the shared EventBusHolder so that
 * onGameNotificationEvent receives events. The generic onEvent only issues a warning.
 */
package hud;

import logging.Logger;

import app.render.RenderState;

import text.TextBuilder;

import app.layout.DisplayLayout;

import notification.GameNotificationListener;
import notification.AnalyticsEvent;
import notification.EventBusHolder;

import util.Triple;

import app.timing.Stopwatch;

import app.session.PlaybackMarker;
import app.session.Preferences;

import collections.CircularIndex;
import collections.ObjectList;

import geometry.Lock;
import geometry.Bounds;

import graphics.color.Color;

import app.text2.EmptyArray;


import debug.Warnings;

public final class NotificationScreen extends DisplayLayout implements GameNotificationListener {

  public final String label = "";
  public final Stopwatch notificationCache;

  public final Triple normalQueue;
  public final Triple permanentQueue;
  public final PlaybackMarker defaultState;
  public final CircularIndex permanentSlots;

  public String notificationText = "";

  public Lock pendingFrame;

  public NotificationScreen(Color textColor) {
    super(5, 14, 40, textColor);
    EmptyArray empty = EmptyArray.instance;

    this.notificationCache = new Stopwatch(0);
    this.normalQueue = new Triple(1);
    this.permanentQueue = new Triple(1);
    this.defaultState = Preferences.defaultMarker;
    this.permanentSlots = new CircularIndex(0);
    EventBusHolder eventBusHolder = EventBusHolder.instance;
    // Registration happens inside the constructor, so the screen can receive events as soon as it
    // is built.
    eventBusHolder.prepare();
    eventBusHolder.register(this);
  }

  @Override
  public final Bounds resolveOffset(int x, int y) {
    // Each call creates a new Lock holding x and y and replaces any earlier pendingFrame.
    Lock frame = new Lock();
    pendingFrame = frame;
    frame.x = x;
    frame.y = y;
    return super.resolveOffset(x, y);
  }

  @Override
  public final void onGameNotificationEvent(AnalyticsEvent event) {
    String message = event.message;
    Logger.w(new RenderState(message, this, "onGameNotificationEvent"));
    String name = event.message;
    Color color = event.color;
    boolean permanent = event.permanent;
    Integer value = event.value;
    // Both branches append the name, value and colour together, which keeps a queue's three lists
    // the same length. A repeated name is dropped along with its value and colour, even when those
    // differ.
    if (permanent) {
      TextBuilder sb = new TextBuilder();
      sb.appendText("Permanent Game Notification: ");
      sb.appendText(name);
      String text = sb.toString();
      Logger.w(new RenderState(text, this, "Add"));
      Triple queue = this.permanentQueue;
      ObjectList names = queue.first;
      // each notification name is queued only once
      if (!names.contains(name)) {
        names.add(name);
        queue.second.add(value);
        queue.third.add(color);
      }
      // The resize also runs for a duplicate name. With two distinct permanent names queued, count
      // is 2 and permanentSlots is resized to 2.
      int count = queue.first.size;
      permanentSlots.resize(count);
    } else {
      // Normal notifications are queued the same way but leave permanentSlots untouched.
      Triple queue = this.normalQueue;
      ObjectList names = queue.first;
      if (!names.contains(name)) {
        names.add(name);
        queue.second.add(value);
        queue.third.add(color);
      }
    }
  }

  /**
   * Generic events are never queued here.
   */
  @Override
  public final void onEvent(AnalyticsEvent event) {
    Warnings.warn(this, "Use Custom onEvent Methods for needed optimization");
  }
}
