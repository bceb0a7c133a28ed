/*
 * A Panel built with false and given no behavior of its own.
 */
package app.anim;

import ui.Panel;

public final class EmptyController extends Panel {
   public EmptyController() {super(false);
   }
}
