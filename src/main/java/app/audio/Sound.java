package app.audio;

import app.graphics2.Activity2;

/**
 * A sound of the game, named by its resource path (such as "resource:/wav/beep.wav"). prepare
 * loads its clip; play loads it first if that has not happened yet.
 */
public class Sound {
    public final String path;
    public Clip clip;

    public Sound(String path) {
        this.path = path;
    }

    /** Loads the clip of the resource registered under path; it plays at every start. */
    public void prepare() {
        this.clip = new Clip(Activity2.load(this.path), 0);
    }

    public void play() {
        if (this.clip == null || !this.clip.isLoaded()) {
            this.prepare();
        }
        this.clip.play();
    }

    public void stop() {
        if (this.clip != null) {
            this.clip.stop();
        }
    }

    @Override
    public String toString() {
        return "Sound: " + this.path;
    }
}
