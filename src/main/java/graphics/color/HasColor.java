/*
 * Contract for objects that expose a Color through getColor.
 */
package graphics.color;

public interface HasColor {
    Color getColor();
}
