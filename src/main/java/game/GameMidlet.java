package game;

import app.demo.DemoCanvas;
import app.license.DefaultLicenseInfo;
import app.render.RenderState;
import components.Component;
import core.Command;
import core.CommandListener;
import logging.Logger;
import midlet.GameScreen;

/**
 * The game's MIDlet: it starts with the demo canvas (the attract screen with the main menu) and
 * receives the commands chosen on its screens. An exit command ends the game.
 */
public class GameMidlet extends GameScreen implements CommandListener {

    @Override
    public Component createCanvas() throws Exception {
        return new DemoCanvas(DefaultLicenseInfo.instance, this, true);
    }

    @Override
    public void commandAction(Command command, Object source) {
        Logger.log(new RenderState("Command: " + command, this, "commandAction"));
        if (command.type == Command.EXIT) {
            this.shutdown();
            this.destroy();
            this.exit();
        }
    }
}
