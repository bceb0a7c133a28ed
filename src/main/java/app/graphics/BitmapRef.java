/*
 * Holds one mutable color reference as a public field with no accessors.
 */
package app.graphics;

import graphics.color.Color;

public final class BitmapRef {

    // ##################################################
    // ## Public Property API section
    // ##################################################

    public Color

        color
    ;
}
