package app.font;

import device.Device;
import platform.App;
import scene.SceneFactory;
import scene.SceneRef;
import system.os.Settings;

public final
class RendererFactory extends SceneFactory {

    @Override
    public final SceneRef createScene() {
        // Full-GL devices get AlternateGlRenderer when the current setting is enabled, otherwise
        // FullGlRenderer. Other devices get MinimalGlRenderer if that capability is supported,
        // else BasicGlRenderer. Each is a shared singleton.
        if (Device.INSTANCE.capabilities.supports(App.INSTANCE.fullGlState)) {
            if (Settings.INSTANCE.current().isEnabled())
                return AlternateGlRenderer.INSTANCE;
            else
                return FullGlRenderer.INSTANCE;

        } else {
            if (Device.INSTANCE.capabilities.supports(App.INSTANCE.minimalGlState))
                return MinimalGlRenderer.INSTANCE;
            else
                return BasicGlRenderer.INSTANCE;

        }
    }
}
