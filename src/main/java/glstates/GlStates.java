package glstates;

import gesture.Factory;

/**
 * The shared GL capability commands a mesh picks from its flags: lighting, sidedness (culling)
 * and point and line smoothing.
 */
public final class GlStates {

    public static final GlStates INSTANCE = new GlStates();

    public static final Factory LIT = new Factory(Factory.LIGHTING, true);
    public static final Factory UNLIT = new Factory(Factory.LIGHTING, false);
    /** Two-sided meshes draw their back faces, so culling is off. */
    public static final Factory TWO_SIDED = new Factory(Factory.CULLING, false);
    public static final Factory ONE_SIDED = new Factory(Factory.CULLING, true);
    public static final Factory SMOOTH_POINT = new Factory(Factory.POINT_SMOOTHING, true);
    public static final Factory PLAIN_POINT = new Factory(Factory.POINT_SMOOTHING, false);
    public static final Factory SMOOTH_LINE = new Factory(Factory.LINE_SMOOTHING, true);
    public static final Factory PLAIN_LINE = new Factory(Factory.LINE_SMOOTHING, false);

    /** Number of resets, one per new GL context. */
    public int resets;

    /** Called when a new GL context starts; the commands hold no GL objects, so none are freed. */
    public void reset() {
        resets++;
    }
}
