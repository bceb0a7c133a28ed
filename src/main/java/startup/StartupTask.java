package startup;

import app.events.GameEvents;
import app.license.LicenseInfo;
import app.render.RenderState;
import app.startup.GameInitializer;
import handlers.StartupHandlers;
import logging.Logger;

/**
 * The queued part of start-up: run by the first frames of the demo, it tells the loader the display
 * is ready, so the loading stages that wait for it go on.
 */
public final class StartupTask implements Runnable {
    public StartupHandlers.Handler handler;
    public GameInitializer loader;
    /** The licence loading runs for; set when loading starts. */
    public LicenseInfo licenseInfo;

    @Override
    public void run() {
        if (this.loader == null) {
            Logger.log(new RenderState("No Loader", this, "run"));
            return;
        }
        this.loader.handle(this.licenseInfo, GameEvents.INSTANCE.ready.code);
    }
}
