package sound;

import app.audio.SoundPlayer;

/**
 * The music of the menus. refresh stops the win and lose jingles of the last race, so they do not
 * go on over the menu.
 */
public final class Music {
    public static final Music INSTANCE = new Music();

    public void refresh() {
        final SoundPlayer player = SoundPlayer.INSTANCE;
        player.stop(app.audio.Music.FIRST);
        player.stop(app.audio.Music.SECOND);
    }
}
