package scores;

import javax.microedition.khronos.opengles.GL10;

import app.pool.Resource;
import core.Command;

/**
 * The commands that show each track's high scores, one per track (1 to 9), held as the payload of
 * RESOURCE.
 */
public final class TrackCommands extends Resource {
    public static final int TRACKS = 9;
    public static final TrackCommands RESOURCE = new TrackCommands();

    public TrackCommands() {
        super(commands());
    }

    private static Command[] commands() {
        final Command[] commands = new Command[TRACKS];
        for (int index = 0; index < TRACKS; index++) {
            commands[index] = new Command("Track " + (index + 1), Command.SCREEN, index + 1);
        }
        return commands;
    }

    /** A command table keeps no frame state. */
    @Override
    public void update(Object overlay) {
    }

    /** A command table draws nothing. */
    @Override
    public void render(GL10 gl, Object glView) {
    }
}
