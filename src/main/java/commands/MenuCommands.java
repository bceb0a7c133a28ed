/*
 * The main menu's commands as one shared set: every entry but Exit is a SCREEN command, and their
 * priorities rank them from Start and Play (1) down to Exit (6).
 */
package commands;

import core.Command;

/**
 * The main menu's commands.
 */
public final class MenuCommands {
    public static final MenuCommands INSTANCE = new MenuCommands();

    public final Command START = new Command("Start", Command.SCREEN, 1);
    public final Command PLAY = new Command("Play", Command.SCREEN, 1);
    public final Command home = new Command("Home", Command.SCREEN, 2);
    public final Command OPTIONS = new Command("Options", Command.SCREEN, 3);
    public final Command CONTROLS = new Command("Controls", Command.SCREEN, 4);
    public final Command SETTINGS = new Command("Settings", Command.SCREEN, 5);
    public final Command EXIT = new Command("Exit", Command.EXIT, 6);
}
