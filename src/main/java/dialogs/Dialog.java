package dialogs;

import logging.Logger;
import ui.Title;

/**
 * Shows one frame of a sheet of frames stacked vertically (the title's image), each width by
 * height, at its location. The frame shown is chosen with setFrame.
 */
public class Dialog {
    public final Title title;
    public final int width;
    public final int height;
    public int x;
    public int y;
    public int frame;

    public Dialog(Title title, int width, int height) {
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Frame 0 is the top of the sheet. */
    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void draw(Logger g) {
        // anchor 20 is TOP | LEFT
        g.drawRegion(this.title.image, 0, this.frame * this.height, this.width, this.height, this.x, this.y, 20);
    }
}
