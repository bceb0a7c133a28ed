/*
 * Palette singleton built once at class load and reachable as both INSTANCE and instance. The
 * constructor creates most colours with the default opaque alpha. Three are semi-transparent, with
 * alpha 0x52 (82 of 255, about 32%). It then points the role fields at palette entries, so a role
 * shares the very same object as its named colour and is not a separate copy.
 */
package graphics.color;

import app.text2.EmptyArray;

public final class Colors {
    public static final Colors INSTANCE = new Colors();
    public static final Colors instance = INSTANCE;

    public final Color red;
    public final Color green;
    public final Color purple;
    public final Color blue;
    public final Color yellow;
    public final Color magenta;
    public final Color black;
    public final Color grey;
    public final Color silver;
    public final Color orange;
    public final Color white;
    public final Color semiTransparentGrey;
    public final Color semiTransparentRed;
    public final Color defaultColor;
    /** The default colour again, under the name the request queue reads. */
    public final Color value;
    /** Roles of the colours above, under the names the forms use. */
    public final Color text;
    public final Color defaultFore;
    public final Color defaultBack;
    public final Color frameSelected;
    public final Color framePlain;

    public Colors() {
        new Color(0x00e9d8b5);
        new Color(0x00fdcece);
        this.red = new Color(0x00ff0000, "red");
        new Color(0x00ffa0a0, "light red");
        new Color(0x0000ff00);
        this.green = new Color(0x0000dd00, "green");
        new Color(0x00007700);
        this.purple = new Color(0x00400040, "purple");
        this.blue = new Color(0x000000ff, "blue");
        new Color(0x0000aaff);
        new Color(0x00000033);
        new Color(0x00ff00aa);
        new Color(0x0000ffff);
        this.yellow = new Color(0x00ffff00, "yellow");
        this.magenta = new Color(0x00ff00ff);
        this.black = new Color(0x00000000, "black");
        this.grey = new Color(0x00aaaaaa, "grey");
        this.silver = new Color(0x00c0c0c0);
        new Color(0x00404040);
        this.orange = new Color(0x00e07718);
        new Color(0x00956b00);
        this.white = new Color(0x00ffffff);
        EmptyArray emptyArray = EmptyArray.instance;

        // With alpha 0x52 ORed over grey 0x00ececec, the packed value is 0x52ececec.
        this.semiTransparentGrey = new Color(0x52000000, 0x00ececec, "");
        new Color(0x52000000, 0x000000, "");
        this.semiTransparentRed = new Color(0x52000000, 0x00ff0000, "");

        // The role fields read black, white and the translucent colours assigned above. Moving
        // these lines before those assignments would store null. Text, foreground and default are
        // black, background is white, and the selected and plain frame roles use translucent red
        // and grey.
        this.defaultColor = black;
        this.value = black;
        this.text = black;
        this.defaultFore = black;
        this.defaultBack = white;
        this.frameSelected = semiTransparentRed;
        this.framePlain = semiTransparentGrey;
    }
}
