package ui;

import app.constants.BoolConstants;
import graphics.color.Color;
import logging.Logger;

/**
 * A panel: a view base made with an enabled flag, a filter over the elements a menu may show
 * (evaluate; the base lets every element through), and a rectangle of a colour drawn behind a
 * screen's content (style 1 filled, otherwise outlined).
 */
public class Panel {
    public static final int FILLED = 1;

    public final boolean enabled;
    public int width;
    public int height;
    public final int style;
    public final Color color;

    public Panel(boolean enabled) {
        this.enabled = enabled;
        this.style = 0;
        this.color = null;
    }

    public Panel(int width, int height, int style, Color color) {
        this.enabled = true;
        this.width = width;
        this.height = height;
        this.style = style;
        this.color = color;
    }

    /** BoolConstants TRUE when the element may be shown, else FALSE. */
    /** Moves the panel's animation on by one step; a plain panel has none. */
    public void advance() {
    }

    public Object evaluate(Object element) {
        return BoolConstants.instance.TRUE;
    }

    /** Draws the rectangle with its top-left corner at x, y. */
    public void draw(Logger g, int x, int y) {
        g.setColor(this.color.value);
        if (this.style == FILLED) {
            g.fillRect(x, y, this.width, this.height);
        } else {
            g.drawRect(x, y, this.width, this.height);
        }
    }

    /**
     * A 3-D panel (used by game.scene.ZeptoRacerScene for the boost flames): a square one unit wide,
     * facing +z, showing the image at path, which is loaded as a texture for tag with the GL
     * context. TRUE for doubleSided shows it from behind as well. The lock keeps two builds from
     * loading at the same time.
     */
    public static app.render.MeshNode create(String path, javax.microedition.khronos.opengles.GL10 gl, String tag,
            gesture.Factory lock, Boolean doubleSided) {
        synchronized (lock) {
            final app.render.MeshNode panel = new app.render.MeshNode(4, 2);
            final model.Vector3 normal = new model.Vector3(0, 0, 1);
            final Color white = graphics.color.Colors.INSTANCE.white;
            panel.meshData.add(new model.Vector3(-0.5f, -0.5f, 0), new model.Vector2(0, 1), normal, white);
            panel.meshData.add(new model.Vector3(0.5f, -0.5f, 0), new model.Vector2(1, 1), normal, white);
            panel.meshData.add(new model.Vector3(0.5f, 0.5f, 0), new model.Vector2(1, 0), normal, white);
            panel.meshData.add(new model.Vector3(-0.5f, 0.5f, 0), new model.Vector2(0, 0), normal, white);
            panel.faceArray.putIndices((short) 0, (short) 1, (short) 2);
            panel.faceArray.putIndices((short) 0, (short) 2, (short) 3);
            app.spin.TextureLoader.INSTANCE.loadTexture(gl, tag, path);
            panel.textureUnits.add(new model.Texture(0, path));
            panel.doubleSided = doubleSided.booleanValue();
            panel.name = path;
            return panel;
        }
    }
}
