/*
 * Shared singleton holding a colour array, which the constructor always leaves empty.
 */
package graphics.color;

public final class ColorSet {
    public static final ColorSet INSTANCE = new ColorSet();

    public final Color[] colors;

    public ColorSet() {
        this.colors = new Color[0];
    }
}
