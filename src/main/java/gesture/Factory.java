package gesture;

import javax.microedition.khronos.opengles.GL10;

import app.gl2.GlBitmapTexture;
import app.map.CellGrid;
import app.map.GeoMap;
import core.Image;
import settings.PixelFormat;

/**
 * Kind-coded object. The kind picks its role: GL state commands (kinds 30 to 34, built by
 * glstates.GlStates and glstates.ShadeStates; 12 and 13 are the no-op placeholder layers a mesh
 * starts with), the frame timer (5), the texture factory (7, app.gl2.ContextHolder), the map cell-grid factory (6), and
 * plain shared objects used as locks or tags (the other kinds).
 */
public class Factory {

    /** glEnable or glDisable of GL_LIGHTING. */
    public static final int LIGHTING = 30;
    /** Face culling: enabled for one-sided meshes, disabled for two-sided ones. */
    public static final int CULLING = 31;
    /** glEnable or glDisable of GL_POINT_SMOOTH. */
    public static final int POINT_SMOOTHING = 32;
    /** glEnable or glDisable of GL_LINE_SMOOTH. */
    public static final int LINE_SMOOTHING = 33;
    /** glShadeModel: GL_SMOOTH when the flag is set, GL_FLAT otherwise. */
    public static final int SHADING = 34;

    public final int kind;
    public final boolean flag;

    /** Start of the current frame period, for the frame timer kind. */
    public long startTime;

    public Factory(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.startTime = System.currentTimeMillis();
    }

    public Factory(int kind) {
        this(kind, false);
    }

    /**
     * Issues the GL state this command stands for. The placeholder layers and the other kinds
     * issue nothing.
     */
    public void draw(GL10 gl) {
        switch (kind) {
            case LIGHTING:
                setCapability(gl, GL10.GL_LIGHTING, flag);
                return;
            case CULLING:
                setCapability(gl, GL10.GL_CULL_FACE, flag);
                return;
            case POINT_SMOOTHING:
                setCapability(gl, GL10.GL_POINT_SMOOTH, flag);
                return;
            case LINE_SMOOTHING:
                setCapability(gl, GL10.GL_LINE_SMOOTH, flag);
                return;
            case SHADING:
                gl.glShadeModel(flag ? GL10.GL_SMOOTH : GL10.GL_FLAT);
                return;
            default:
                return;
        }
    }

    private static void setCapability(GL10 gl, int capability, boolean enabled) {
        if (enabled) {
            gl.glEnable(capability);
        } else {
            gl.glDisable(capability);
        }
    }

    /** Restarts the frame timer. */
    public void reset() {
        this.startTime = System.currentTimeMillis();
    }

    /** Milliseconds since the last reset of the frame timer. */
    public long elapsed() {
        return System.currentTimeMillis() - this.startTime;
    }

    /** Texture factory: wraps the image in a GL texture that is uploaded later. */
    public GlBitmapTexture create(Image image, PixelFormat format) {
        return new GlBitmapTexture(image, format);
    }

    /** Cell-grid factory: a new grid for the map on each call. */
    public Object create(GeoMap map) {
        return new CellGrid(map);
    }

    /**
     * Gesture consumer, kinds 0 (touch) and 1 (analog controls on), made by the motion handlers:
     * hands the motions of a completed gesture to the matcher that turns them into game keys.
     */
    public void process(collections.ObjectList motions) {
        app.input4.CompleteGestureMatcher.INSTANCE.complete(motions, kind);
    }

    @Override
    public String toString() {
        return "Factory: " + kind + (flag ? " on" : " off");
    }
}
