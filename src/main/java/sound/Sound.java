package sound;

import app.audio.SoundPlayer;

/**
 * The sound switch the menus read: refresh reads it again and returns whether sound is on.
 */
public final class Sound {
    public static final Sound INSTANCE = new Sound();

    public boolean on;

    public boolean refresh() {
        this.on = SoundPlayer.INSTANCE.enabled;
        return this.on;
    }
}
