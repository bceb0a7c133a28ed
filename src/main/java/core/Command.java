package core;

/**
 * A command offered by a screen (a menu entry or a soft key): its label, its type and its
 * priority among the screen's commands.
 */
public class Command extends Waypoint {
    public static final int SCREEN = 1;
    public static final int BACK = 2;
    public static final int CANCEL = 3;
    public static final int OK = 4;
    public static final int EXIT = 7;

    public final String label;
    public final int type;
    public final int priority;

    public Command(String label, int type, int priority) {
        super(priority);
        this.label = label;
        this.type = type;
        this.priority = priority;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
