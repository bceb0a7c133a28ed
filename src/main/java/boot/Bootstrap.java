package boot;

import app.license.LicenseInfo;
import app.render.RenderState;
import handlers.StartupHandlers;
import loading.LoadListener;
import logging.Logger;
import startup.StartupTask;

/**
 * Starts loading for a canvas: it readies the start-up task with the start-up handler and its
 * loader, and has the listener run the first stages.
 */
public final class Bootstrap {
    public static final Bootstrap INSTANCE = new Bootstrap();

    public final StartupTask task = new StartupTask();

    public void start(LicenseInfo licenseInfo, Object canvas, LoadListener listener) {
        Logger.log(new RenderState("Start: " + canvas, this, "start"));
        final StartupHandlers.Handler handler = StartupHandlers.INSTANCE.handler;
        this.task.handler = handler;
        this.task.loader = handler.loader;
        listener.start(licenseInfo, handler.loader);
    }
}
