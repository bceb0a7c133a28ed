package app.demo;

import input2.TouchScreenInfo;

/**
 * Where the race's input comes from: the world it drives and the input source (the touch screen
 * type: fingers pick the touch layouts, anything else the key layouts).
 */
public final class RaceInput {
    public static final RaceInput INSTANCE = new RaceInput();

    public Object world;
    public Object scene;

    private RaceInput() {
    }

    /** The current input source. */
    public Object source() {
        return TouchScreenInfo.instance.touchScreenType;
    }

    public void setWorld(Object world) {
        this.world = world;
    }

    public void setScene(Object scene) {
        this.scene = scene;
    }
}
