package menu;

import core.Command;

/**
 * The commands the form screens share: back, cancel and the fallback that opens the system text
 * entry where the platform's own is not supported.
 */
public final class Commands {
    public static final Commands INSTANCE = new Commands();

    public final Command backCommand = new Command("Back", Command.BACK, 1);
    public final Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
    public final Command fallbackCommand = new Command("Text Entry", Command.SCREEN, 3);
}
