/*
 * Pairs a style name with a paint object in one of two shapes. The no-argument constructor stores
 * a Stopwatch and the shared PaintStub; the String constructor stores a lowercased name and a new
 * Paint.
 */
package app.font;

import android.graphics.Paint;

import app.stub.PaintState;
import app.stub.PaintStub;
import app.timing.Stopwatch;

public final class TextStyle {

  public final Object name;
  public boolean parsed;

  public Object parameter;
  /** The same object as parameter, under the name the text metrics use. */
  public Object paint;

  public TextStyle() {
    this.name = new Stopwatch(0);
    this.parameter = PaintStub.INSTANCE;
    this.paint = this.parameter;
  }

  public TextStyle(String name) {
    this.name = name.toLowerCase();
    this.parsed = false;
    this.parameter = new Paint();
    this.paint = this.parameter;
  }

  /**
   * Casts name to String, so it only works on String-built instances; the lock makes the flag flip
   * happen once.
   */
  public void parseStyles() {
    synchronized (this) {
      if(!parsed) {
        ((String) this.name).indexOf("plain");
        ((String) this.name).indexOf("bold");
        ((String) this.name).indexOf("italic");
        ((String) this.name).indexOf("underlined");
        parsed = true;
      }
    }
  }

  /**
   * Enabling casts name to Stopwatch, so it needs a no-argument instance; both branches pass the
   * mode on to the paint object.
   */
  public void setEnabled(boolean mode) {
    this.parsed = mode;
    if(mode) {
      ((Stopwatch) this.name).restart();
    }
    ((PaintState) this.parameter).setEnabled(mode);
  }
}
