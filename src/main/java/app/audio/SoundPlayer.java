package app.audio;

import app.render.RenderState;
import logging.Logger;

/**
 * Plays the game's sounds: effects at their events, the engine tones every frame (their clips
 * keep a started tone from restarting), and the jingles.
 */
public final class SoundPlayer {
    public static final SoundPlayer INSTANCE = new SoundPlayer();
    public static final SoundPlayer instance = INSTANCE;

    /** When false, nothing is played. */
    public boolean enabled = true;

    private SoundPlayer() {
    }

    public void play(Sound sound) {
        if (!this.enabled || sound == null) {
            return;
        }
        try {
            sound.play();
        } catch (Exception e) {
            Logger.warn(new RenderState("Exception: " + sound, this, "play", e));
        }
    }

    /** The same as play, under the name the boost effect uses. */
    public void enqueue(Sound sound) {
        play(sound);
    }

    public void stop(Sound sound) {
        if (sound != null) {
            sound.stop();
        }
    }
}
