/*
 * Turns joystick motion events into fixed-point input for the player bound to the event's device.
 * Each axis is read, values near zero are cut to zero, and the rest are multiplied by 1024. Stick
 * x, stick y and hat x go into the player's scratch Lock, and the triggers go into its offsets.
 * Any exception is logged, and the event is then ignored.
 */
package motion;

import app.input.BaseMotionHandler;

import android.view.InputDevice;
import android.view.MotionEvent;

import app.model2.Position;
import app.model2.Registry;

import app.render.RenderState;

import logging.Logger;

import input.DevicePlayerMap;

import geometry.Lock;

public final class JoystickHandler extends BaseMotionHandler {
  public static final JoystickHandler instance = new JoystickHandler();

  public final DevicePlayerMap players;
  public final int scale;

  public JoystickHandler() {
    this.players = DevicePlayerMap.instance;
    // fixed-point factor applied to the axis values
    this.scale = 1024;
  }

  /**
   * Tests the joystick class bit of the event source, so events from other source classes pass
   * through untouched.
   */
  public static boolean isJoystick (MotionEvent event) {
      return ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0);
  }

  @Override
  public final void onMotionEvent(MotionEvent event) {
    try {
      if (isJoystick(event)) {
        int id = event.getDeviceId();
        float rightTrigger = MotionAxes.getRightTrigger(event);
        float leftTrigger = MotionAxes.getLeftTrigger(event);
        float xMotion = event.getX();
        float yMotion = event.getY();
        float hatX = MotionAxes.getHatX(event);
        float hatY = MotionAxes.getHatY(event);

        // If the player's registry slot is null or not a Position, the resulting exception is
        // caught and logged below.
        int player = players.getPlayerForDevice(id);
        Position pos = (Position) Registry.INSTANCE.matrix.get(player);
        Lock axes = pos.scratch;

        // Stick and hat values strictly between -0.13 and 0.13 become 0. Triggers are checked only
        // from below and drop to 0 under 0.13.
        xMotion = xMotion < .13f && xMotion > -.13f ? 0f : xMotion;
        yMotion = yMotion < .13f && yMotion > -.13f ? 0f : yMotion;
        hatX = hatX < .13f && hatX > -.13f ? 0f : hatX;
        hatY = hatY < .13f && hatY > -.13f ? 0f : hatY;
        leftTrigger = leftTrigger < .13f ? 0 : leftTrigger;
        rightTrigger = rightTrigger < .13f ? 0 : rightTrigger;

        // The cast truncates toward zero, so 0.5 becomes 512 and -0.2 becomes -204.
        axes.x = (int) (xMotion * scale);
        axes.y = (int) (yMotion * scale);
        axes.z = (int) (hatX * scale);
        pos.offsetY = (int) (leftTrigger * scale);
        pos.offsetX = (int) (rightTrigger * scale);
      }
    } catch (Exception exception) {
      Logger.w(new RenderState("Exception", this, "process", exception));
    }
  }
}
