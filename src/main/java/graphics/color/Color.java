/*
 * Immutable ARGB colour that splits one packed int into alpha, red, green and blue channels. Each
 * channel is stored twice, as a 0–255 short and as a 0–1 float fraction. The one- and two-argument
 * constructors chain into the three-argument one, which does all the unpacking; they supply an
 * empty name and an opaque alpha of 0xff000000. toString prints the four channels and the packed
 * value.
 */
package graphics.color;

import text.TextBuilder;

public final class Color {
    public final String name;

    public final short alpha;
    public final float alphaFraction;

    public final short red;
    public final float redFraction;

    public final short green;
    public final float greenFraction;

    public final short blue;
    public final float blueFraction;

    public final int value;
    /** The same ARGB value, under the names some callers use. */
    public final int rgb;
    public final int argb;

    public Color(int value) {
        this(value, "");
    }

    @Override
    public final String toString() {
        TextBuilder text = new TextBuilder();
        text.appendText("BasicColor: ");
        text.appendText("Alpha: ");
        text.appendNumber(this.alpha);
        text.appendText(" Red: ");
        text.appendNumber(this.red);
        text.appendText(" Green: ");
        text.appendNumber(this.green);
        text.appendText(" Blue: ");
        text.appendNumber(this.blue);
        text.appendText(" Value: ");
        text.appendNumber(this.value);
        return text.toString();
    }

    public Color(int alpha, int value, String name) {
        ColorSet colorSet = ColorSet.INSTANCE;

        this.name = name;

        // Alpha is ORed over value, so any alpha bits already in value stay set; for example
        // 0x52000000 | 0x00ff0000 gives 0x52ff0000, which unpacks to alpha 82, red 255.
        int argb = alpha | value;

        // Masking with 0xff after the arithmetic shift drops the sign bits, so an opaque alpha of
        // 0xff comes out as 255 and not -1. 255 then gives a fraction of 1.0.
        int alphaNormal = (argb >> 24) & 0xff;
        this.alpha = (short) alphaNormal;
        this.alphaFraction = (alphaNormal / 255.0f);

        int redNormal = (argb >> 16) & 0xff;
        this.red = (short) redNormal;
        this.redFraction = (redNormal / 255.0f);

        int greenNormal = (argb >> 8) & 0xff;
        this.green = (short) greenNormal;
        this.greenFraction = (greenNormal / 255.0f);

        int blueNormal = argb & 0xff;
        this.blue = (short) blueNormal;
        this.blueFraction = (blueNormal / 255.0f);
        this.value = argb;
        this.rgb = argb;
        this.argb = argb;
    }

    public Color(int value, String name) {
        this(0xff000000, value, name);
    }
}
