package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.holder.AppHolder;
import app.render.RenderState;
import logging.Logger;

/**
 * A sound loaded into the shared sound pool from its raw resource. A clip started again within
 * its interval (in milliseconds) of the last start is not restarted, so a tone asked for every
 * frame plays through.
 */
public final class Clip {
    /** The pool every clip plays through; made with the first clip that is loaded. */
    public static SoundPool pool;

    public final Integer resourceId;
    public final int interval;
    public int soundId;
    public long lastStart = -1;

    public Clip(Integer resourceId, int interval) {
        this.resourceId = resourceId;
        this.interval = interval;
        final Context context = AppHolder.INSTANCE.context;
        if (resourceId != null && context != null) {
            this.soundId = pool().load(context, resourceId.intValue(), 1);
        }
    }

    private static synchronized SoundPool pool() {
        if (pool == null) {
            pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        }
        return pool;
    }

    /** Whether the clip was loaded and can play. */
    public boolean isLoaded() {
        return this.soundId != 0;
    }

    public void play() {
        if (!isLoaded()) {
            Logger.warn(new RenderState("Not Loaded: " + this.resourceId, this, "play"));
            return;
        }
        final long now = System.currentTimeMillis();
        if (this.lastStart >= 0 && now - this.lastStart < this.interval) {
            return;
        }
        this.lastStart = now;
        pool().play(this.soundId, 1f, 1f, 1, 0, 1f);
    }

    public void stop() {
        if (isLoaded()) {
            pool().stop(this.soundId);
        }
        this.lastStart = -1;
    }
}
