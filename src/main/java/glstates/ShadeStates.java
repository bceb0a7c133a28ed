package glstates;

import gesture.Factory;

/** The two shade-model commands: smooth for meshes with normals, flat otherwise. */
public final class ShadeStates {

    public static final Factory ON = new Factory(Factory.SHADING, true);
    public static final Factory OFF = new Factory(Factory.SHADING, false);
}
