/*
 * Holds two static Factory instances, back and front, built with 12 and 13 respectively, each with
 * false.
 */
package app.render5;

import gesture.Factory;

public abstract class RenderLayers {

    public static final Factory layerBack = new Factory(12, false);

    public static final Factory layerFront = new Factory(13, false);

}
