package app.audio;

/**
 * The jingles at the end of a race: FIRST when the player wins, SECOND when the player loses.
 */
public final class Music extends Sound {
    public static final Music FIRST = new Music("resource:/wav/youwin.wav");
    public static final Music SECOND = new Music("resource:/wav/youlose.wav");

    public Music(String path) {
        super(path);
    }
}
