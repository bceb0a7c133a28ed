/*
 * Three immutable shorts; the constructor narrows ints, so 70000 wraps to 4464.
 */
package model;

public final class ShortTriple {
  public final short x;
  public final short y;
  public final short z;

  public ShortTriple(int x, int y, int z) {
    this.x = (short) x;
    this.y = (short) y;
    this.z = (short) z;
  }
}
