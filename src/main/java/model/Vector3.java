package model;

import app.angle.AngleTable;

import text.TextBuilder;

public final class Vector3 {

  public final AngleTable trig = AngleTable.INSTANCE;

  public float x;
  public float y;
  public float z;

  // An instance is built once when the class is loaded and then discarded.
  static {
    new Vector3();
  }

  public Vector3(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override
  public Vector3 clone() {
    return new Vector3(x, y, z);
  }

  public Vector3() {
    this.x = 0f;
    this.y = 0f;
    this.z = 0f;
  }

  /**
   * Sets x and z to those of the source rotated about the Y axis; y is left as it is.
   *
   * @param rotation index into the angle table
   * @param source the vector to rotate
   */
  public void rotate(short rotation, Vector3 source) {

    // Table entries are scaled by 10000, so an entry of 10000 gives 1.0; rotation must be a valid
    // table index.
    float cos = trig.cos[rotation] / 10000.0f;
    float sin = trig.sin[rotation] / 10000.0f;

    // Both lines read the source's original x and z, so x and z rotate as one pair.
    x = (cos * source.x) + (sin * source.z);
    z = (-sin * source.x) + (cos * source.z);
  }

  @Override
  public String toString() {
    TextBuilder sb = new TextBuilder();

    sb.append(Float.toString(x));
    sb.append(", ");
    sb.append(Float.toString(y));
    sb.append(", ");
    sb.append(Float.toString(z));

    return sb.toString();
  }
}
