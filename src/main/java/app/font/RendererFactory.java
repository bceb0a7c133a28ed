/*
 * Picks one renderer singleton from device support. If the full GL state is supported, it returns
 * AlternateGlRenderer when the operating system reports isSupported, and FullGlRenderer otherwise.
 * Without full support, it returns MinimalGlRenderer if the minimal state is supported, and
 * BasicGlRenderer otherwise.
 */
package app.font;

import app.device.Device;
import app.state.App;
import scene.SceneFactory;
import scene.SceneRef;
import system.os.OperatingSystemProvider;

public final
class RendererFactory extends SceneFactory {

    @Override
    public final SceneRef createScene() {
        if (Device.INSTANCE.capabilities.supports(App.INSTANCE.fullGlState)) {
            if (OperatingSystemProvider.INSTANCE.getOperatingSystem().isSupported())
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
