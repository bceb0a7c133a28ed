package menu;

import commands.MenuCommands;
import core.Command;

/**
 * The commands of the views, under the names the canvases use.
 */
public final class ViewCommands {
    public static final ViewCommands INSTANCE = new ViewCommands();

    public final Command home = MenuCommands.INSTANCE.home;
}
