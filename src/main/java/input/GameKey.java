/*
 * A NamedId whose toString puts "GameKey " in front of the inherited name and id text.
 */
package input;

import app.util.Texts;
import text.TextBuilder;

public final class GameKey extends NamedId {

    public GameKey(int gameKeyCode, String gameKeyName) {
        super(gameKeyCode, gameKeyName);
    }

    @Override
    public String toString() {
        TextBuilder buffer = Texts.start("GameKey ");
        buffer.append(super.toString());

        return buffer.toString();
    }
}
