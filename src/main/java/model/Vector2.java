/*
 * Mutable pair of floats; clone returns a new Vector2 with the same x and y.
 */
package model;

public final class Vector2 {
  public float x;
  public float y;

  public Vector2() {
    x = 0f;
    y = 0f;
  }

  @Override
  public Object clone() {
    return new Vector2(x, y);
  }

  public Vector2(float x, float y) {
    this.x = x;
    this.y = y;
  }
}
