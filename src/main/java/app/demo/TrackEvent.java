package app.demo;

import app.loader.Animation;
import app.loading.RoadIntersectionAnimation;
import app.render.RenderState;
import logging.Logger;

/**
 * The report of a track being loaded or built: which track and what happened to it. One shared
 * event is filled and posted each time. Before a track is built, the loaders that load by level
 * (the road tiles of the track's set) load for it.
 */
public final class TrackEvent {
    public static final TrackEvent EVENT = new TrackEvent();

    public static final String LOAD = "Load Track";
    public static final String BUILD = "Build Track";

    /** The loaders run for the level of each track built (each loads only what the level lacks). */
    public static final Animation[] LEVEL_LOADERS = {new RoadIntersectionAnimation()};

    public int track;
    public String type = LOAD;

    public void post() {
        Logger.log(new RenderState(this.type + ": " + this.track, this, "post"));
        if (this.type == BUILD) {
            for (int index = 0; index < LEVEL_LOADERS.length; index++) {
                final Animation loader = LEVEL_LOADERS[index];
                loader.loadResources(this.track);
            }
        }
    }
}
