package app.demo;

import app.render.RenderState;
import logging.Logger;

/**
 * The report of a track being loaded or built: which track and what happened to it. One shared
 * event is filled and posted each time.
 */
public final class TrackEvent {
    public static final TrackEvent EVENT = new TrackEvent();

    public static final String LOAD = "Load Track";
    public static final String BUILD = "Build Track";

    public int track;
    public String type = LOAD;

    public void post() {
        Logger.log(new RenderState(this.type + ": " + this.track, this, "post"));
    }
}
