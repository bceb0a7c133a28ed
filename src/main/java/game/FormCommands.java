package game;

import core.Command;
import menu.Commands;

/**
 * The commands the game's forms share.
 */
public final class FormCommands {
    public static final Command BACK = Commands.INSTANCE.backCommand;

    private FormCommands() {
    }
}
