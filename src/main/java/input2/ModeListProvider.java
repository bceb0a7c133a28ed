/*
 * Builds the list of on-screen touch controls for the mode given at construction. Each control is
 * placed on the shared TouchGrid at a slot from a fresh ButtonPositions and shifted by half of the
 * screen's leftover space. Modes 0 and 1 produce four TouchButtons (accelerate, brake, left,
 * right), plus special and boost when the layout has a special slot. Mode 2 and any other mode
 * produce eight TouchAreas, four on each side. Every branch logs a Start warning first; if any
 * step throws, it logs the exception and returns the shared empty ImmutableList instead of a
 * partial list.
 */
package input2;

import app.race.TouchBoostButton;
import app.render.RenderState;
import collections.EmptyLists;
import collections.ObjectList;
import display.Metrics;
import app.geo.GridPosition;
import grid.GridPositions;
import logging.Logger;
import util.Callback;
import util.Callbacks;
import touch.TouchButton;

public final class ModeListProvider extends Logger {
   /**
    * Chooses the branch of getList: 0, 1 and 2 have their own layouts, and any other value,
    * negative ones included, falls to the default layout.
    */
   public final int mode;

   public ModeListProvider(int mode) {
      this.mode = mode;
   }

   /**
    * Each call builds new controls and a new list, so callers get a separate list per call unless
    * the fallback empty list is returned.
    */
   @Override
   public final ObjectList getList() {
      switch (this.mode) {
      case 0: {
         ObjectList list;
         try {
            Logger.warn(new RenderState("Start", this, "getList"));
            list = new ObjectList();
            TouchGrid touchGrid = TouchGrid.instance;
            int cellSize = touchGrid.cellSize;
            int[] screenSize = Metrics.instance.screenSize;
            int width = screenSize[0];
            // A cellSize of 0 throws below, and the catch then returns the empty list.
            int height = screenSize[1];
            // half of the space left over by the grid, so that it is centered
            int offsetX = width % cellSize >> 1;
            // With a height of 1920 and a cellSize of 100, 1920 % 100 = 20 and 20 >> 1 = 10.
            // Because % binds tighter than >>, the remainder is halved, not the cell size.
            int offsetY = height % cellSize >> 1;
            ButtonPositions positions = new ButtonPositions();
            ButtonSkins skins = ButtonSkins.instance;
            // Acceleration and braking sit in the left column at the upper and bottom slots, and
            // steering sits in the right column at the lower and bottom slots. Each button takes a
            // TouchAction as its callback.
            TouchButton accelerate = new TouchButton(skins.accelerate, TouchAction.accelerate, touchGrid.grid, positions.leftUpper, offsetX, offsetY);
            TouchButton brake = new TouchButton(skins.brake, TouchAction.brake, touchGrid.grid, positions.leftBottom, offsetX, offsetY);
            TouchButton left = new TouchButton(skins.left, TouchAction.left, touchGrid.grid, positions.rightLower, offsetX, offsetY);
            TouchButton right = new TouchButton(skins.right, TouchAction.right, touchGrid.grid, positions.rightBottom, offsetX, offsetY);
            // The order of adding fixes list order: accelerate, brake, left and right at indexes 0
            // to 3, then special and boost at 4 and 5 when present.
            list.add(accelerate);
            list.add(brake);
            list.add(left);
            list.add(right);
            GridPosition specialPosition = positions.special;
            // the special and boost buttons are only shown when the layout has a slot for them
            if (specialPosition != GridPositions.instance.none) {
               list.add(new TouchButton(skins.special, TouchAction.special, touchGrid.grid, specialPosition, offsetX, offsetY));
               // Boost is placed at positions.boost and wired to the shared TouchBoostButton
               // instance.
               list.add(new TouchButton(skins.boost, TouchBoostButton.instance, touchGrid.grid, positions.boost, offsetX, offsetY));
            }
         } catch (Exception e) {
            // Any buttons already added are dropped. The shared empty list is an ImmutableList, so
            // a caller's add or set on it only logs Immutable.
            Logger.warn(new RenderState("Exception", this, "getList", e));
            list = EmptyLists.instance.emptyList;
         }
         return list;
      }
      // Uses the same slots as mode 0, but the four main buttons use the constructor with two
      // callbacks and get Callbacks.none for both. Only special and boost, drawn with the
      // alternate skins, carry actions.
      case 1: {
         ObjectList list;
         try {
            Logger.warn(new RenderState("Start", this, "Constructor"));
            list = new ObjectList();
            TouchGrid touchGrid = TouchGrid.instance;
            int cellSize = touchGrid.cellSize;
            int[] screenSize = Metrics.instance.screenSize;
            int width = screenSize[0];
            int height = screenSize[1];
            int offsetX = width % cellSize >> 1;
            int offsetY = height % cellSize >> 1;
            Callback none = Callbacks.instance.none;
            ButtonPositions positions = new ButtonPositions();
            ButtonSkins skins = ButtonSkins.instance;
            TouchButton accelerate = new TouchButton(skins.accelerate, none, none, touchGrid.grid, positions.leftUpper, offsetX, offsetY);
            TouchButton brake = new TouchButton(skins.brake, none, none, touchGrid.grid, positions.leftBottom, offsetX, offsetY);
            TouchButton left = new TouchButton(skins.left, none, none, touchGrid.grid, positions.rightLower, offsetX, offsetY);
            TouchButton right = new TouchButton(skins.right, none, none, touchGrid.grid, positions.rightBottom, offsetX, offsetY);
            list.add(accelerate);
            list.add(brake);
            list.add(left);
            list.add(right);
            GridPosition specialPosition = positions.special;
            if (specialPosition != GridPositions.instance.none) {
               list.add(new TouchButton(skins.specialAlt, TouchAction.special, touchGrid.grid, specialPosition, offsetX, offsetY));
               list.add(new TouchButton(skins.boostAlt, TouchBoostButton.instance, touchGrid.grid, positions.boost, offsetX, offsetY));
            }
         } catch (Exception e) {
            Logger.warn(new RenderState("Exception", this, "getList", e));
            list = EmptyLists.instance.emptyList;
         }
         return list;
      }
      // Builds eight TouchAreas, four per side: leftBottom to leftTop with the left skin and
      // rightBottom to rightTop with the right skin. Each gets Callbacks.none for both callbacks.
      case 2: {
         ObjectList list;
         try {
            Logger.warn(new RenderState("Start", this, "Constructor"));
            list = new ObjectList();
            TouchGrid touchGrid = TouchGrid.instance;
            ButtonPositions positions = new ButtonPositions();
            int cellSize = touchGrid.cellSize;
            int[] screenSize = Metrics.instance.screenSize;
            int width = screenSize[0];
            int height = screenSize[1];
            int offsetX = width % cellSize >> 1;
            int offsetY = height % cellSize >> 1;
            Callback none = Callbacks.instance.none;
            ButtonSkins skins = ButtonSkins.instance;
            TouchArea leftBottom = new TouchArea(skins.left, none, none, touchGrid.grid, positions.leftBottom, offsetX, offsetY);
            TouchArea leftLower = new TouchArea(skins.left, none, none, touchGrid.grid, positions.leftLower, offsetX, offsetY);
            TouchArea leftUpper = new TouchArea(skins.left, none, none, touchGrid.grid, positions.leftUpper, offsetX, offsetY);
            TouchArea leftTop = new TouchArea(skins.left, none, none, touchGrid.grid, positions.leftTop, offsetX, offsetY);
            TouchArea rightBottom = new TouchArea(skins.right, none, none, touchGrid.grid, positions.rightBottom, offsetX, offsetY);
            TouchArea rightLower = new TouchArea(skins.right, none, none, touchGrid.grid, positions.rightLower, offsetX, offsetY);
            TouchArea rightUpper = new TouchArea(skins.right, none, none, touchGrid.grid, positions.rightUpper, offsetX, offsetY);
            TouchArea rightTop = new TouchArea(skins.right, none, none, touchGrid.grid, positions.rightTop, offsetX, offsetY);
            // Areas are added bottom to top, left side first: indexes 0 to 3 are the left column
            // and 4 to 7 the right column.
            list.add(leftBottom);
            list.add(leftLower);
            list.add(leftUpper);
            list.add(leftTop);
            list.add(rightBottom);
            list.add(rightLower);
            list.add(rightUpper);
            list.add(rightTop);
         } catch (Exception e) {
            Logger.warn(new RenderState("Exception", this, "getList", e));
            list = EmptyLists.instance.emptyList;
         }
         return list;
      }
      // Reached by any mode other than 0, 1 or 2. The layout matches mode 2 except that the two
      // bottom areas carry actions.
      default: {
         ObjectList list;
         try {
            Logger.warn(new RenderState("Start", this, "getList"));
            list = new ObjectList();
            TouchGrid touchGrid = TouchGrid.instance;
            int cellSize = touchGrid.cellSize;
            int[] screenSize = Metrics.instance.screenSize;
            int width = screenSize[0];
            int height = screenSize[1];
            int offsetX = width % cellSize >> 1;
            int offsetY = height % cellSize >> 1;
            ButtonPositions positions = new ButtonPositions();
            Callback none = Callbacks.instance.none;
            ButtonSkins skins = ButtonSkins.instance;
            // Only the bottom area on each side gets a TouchAction, through the shorter
            // constructor; the three above it get Callbacks.none.
            TouchArea leftBottom = new TouchArea(skins.left, TouchAction.left, touchGrid.grid, positions.leftBottom, offsetX, offsetY);
            TouchArea leftLower = new TouchArea(skins.left, none, none, touchGrid.grid, positions.leftLower, offsetX, offsetY);
            TouchArea leftUpper = new TouchArea(skins.left, none, none, touchGrid.grid, positions.leftUpper, offsetX, offsetY);
            TouchArea leftTop = new TouchArea(skins.left, none, none, touchGrid.grid, positions.leftTop, offsetX, offsetY);
            TouchArea rightBottom = new TouchArea(skins.right, TouchAction.right, touchGrid.grid, positions.rightBottom, offsetX, offsetY);
            TouchArea rightLower = new TouchArea(skins.right, none, none, touchGrid.grid, positions.rightLower, offsetX, offsetY);
            TouchArea rightUpper = new TouchArea(skins.right, none, none, touchGrid.grid, positions.rightUpper, offsetX, offsetY);
            TouchArea rightTop = new TouchArea(skins.right, none, none, touchGrid.grid, positions.rightTop, offsetX, offsetY);
            list.add(leftBottom);
            list.add(leftLower);
            list.add(leftUpper);
            list.add(leftTop);
            list.add(rightBottom);
            list.add(rightLower);
            list.add(rightUpper);
            list.add(rightTop);
         } catch (Exception e) {
            // As in the other branches, a failure anywhere above yields the shared empty list
            // rather than the areas built so far.
            Logger.warn(new RenderState("Exception", this, "getList", e));
            list = EmptyLists.instance.emptyList;
         }
         return list;
      }
      }
   }
}
