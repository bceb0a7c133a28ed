/*
 * Shared singleton of four Splitter constants labelled Finger, No Touch, Stylus and Undefined,
 * each created with the same first argument 5.
 */
package input2;

import app.mode.Splitter;

public final class TouchScreenTypes {
   public static final TouchScreenTypes instance = new TouchScreenTypes();
   public final Splitter finger = new Splitter(5, "Finger");
   public final Splitter noTouch = new Splitter(5, "No Touch");
   public final Splitter stylus = new Splitter(5, "Stylus");
   public final Splitter undefined = new Splitter(5, "Undefined");
}
