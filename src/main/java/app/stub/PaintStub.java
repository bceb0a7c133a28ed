package app.stub;

/**
 * The shared paint state of styles that draw with no paint of their own.
 */
public final class PaintStub extends PaintState {
    public static final PaintStub INSTANCE = new PaintStub();
}
