package app.physics;

import core.Image;

import gesture.Factory;

import app.render.RenderState;

import app.state.App;

import app.state.AppState;

import app.device.Device;

import app.gl2.GlBitmapTexture;

import app.gl2.ContextHolder;

import settings.PixelFormat;

import display.Metrics;

import logging.Logger;

import scene.SceneRef;

// Replaces components with GL bitmap textures while the device filters contain the app's state or mode,
// and updates such textures while the filters contain the app's state.
public final class PhysicsUpdater {
    public static final PhysicsUpdater INSTANCE = new PhysicsUpdater();

    public final Device layerFilter = Device.INSTANCE;
    public final App settings = App.INSTANCE;

    // create a texture for a component that is not one yet, when the filters match
    public final Image adapt(Image body) {
        // Null and existing textures are returned unchanged, so nothing is wrapped twice.
        if (body != null && !(body instanceof GlBitmapTexture)) {
            final App app = settings;
            final AppState state = app.state;
            final Device layer = this.layerFilter;
            // Either the state or the mode being in the filters is enough; otherwise the original
            // component is returned.
            if (layer.filters.contains(state) || layer.filters.contains(app.mode)) {
                final Factory engine = ContextHolder.INSTANCE.textureFactory;
                final PixelFormat units = PixelFormat.DEFAULT;
                final Metrics viewport = Metrics.INSTANCE;
                body = engine.create(body, units);
            }
        }
        return body;
    }

    // pass the scene's frame to the texture while the filters contain the app's state
    public final void update(Logger label, Image slot) {
        // A slot that is not a GlBitmapTexture or a label that is not a SceneRef throws
        // ClassCastException, which is caught and logged.
        try {
            final Device layer = this.layerFilter;
            final AppState state = settings.state;
            // Only the state is checked here, not the mode as in adapt.
            if (layer.filters.contains(state)) {
                ((GlBitmapTexture) slot).update(((SceneRef) label).frame);
            }
        } catch (Exception exception) {
            Logger.warn(new RenderState("Exception", this, "Update", exception));
        }
    }
}
