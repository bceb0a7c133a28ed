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
 * frame plays through. A start asked for before the pool has finished loading the clip (the pool
 * loads in the background, and plays nothing then) is made once the clip is loaded.
 */
public final class Clip {
    /** The pool every clip plays through; made with the first clip that is loaded. */
    public static SoundPool pool;
    /** The clips asked to start before they were loaded, by sound id. */
    public static final java.util.Hashtable waiting = new java.util.Hashtable();

    public final Integer resourceId;
    public final int interval;
    public int soundId;
    /** The stream of the last start (0 for none), which stop ends. */
    public int streamId;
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
            pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                public void onLoadComplete(SoundPool loaded, int soundId, int status) {
                    final Clip clip = (Clip) waiting.remove(Integer.valueOf(soundId));
                    if (clip != null && status == 0) {
                        clip.streamId = loaded.play(soundId, 1f, 1f, 1, 0, 1f);
                    }
                }
            });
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
        this.streamId = pool().play(this.soundId, 1f, 1f, 1, 0, 1f);
        if (this.streamId == 0) {
            waiting.put(Integer.valueOf(this.soundId), this);
        }
    }

    public void stop() {
        if (this.streamId != 0) {
            pool().stop(this.streamId);
            this.streamId = 0;
        }
        if (isLoaded()) {
            waiting.remove(Integer.valueOf(this.soundId));
        }
        this.lastStart = -1;
    }
}
