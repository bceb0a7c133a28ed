package app.game;

import app.log.MinePathBuilder;
import app.render.RenderState;
import text.TextBuilder;
import config.ConfigHolder;
import logging.Logger;

public final class SpriteSheetLoader extends MinePathBuilder {

    public static final SpriteSheetLoader INSTANCE = new SpriteSheetLoader();

    public SpriteSheetLoader() {
        String[] names = new String[5];
        names[0] = "_20_by_20.png";
        names[1] = "_20_by_20.png";
        names[2] = "_20_by_20.png";
        names[3] = "_20_by_20.png";
        names[4] = "_20_by_20.png";

        try {
            // the configured value selects the sprite sheet
            int value = ConfigHolder.instance.setting.value;
            // Only values 1 to 5 build a sheet, using names[0] to names[4]; for example, 3 picks
            // names[2].
            if (value > 0) {
                int index = value - 1;
                if (index < 5) {
                    super.build(names[index]);
                    return;
                }
            }

            // Any other value, including zero and negatives, ends here and goes to the catch below.
            TextBuilder message = new TextBuilder();
            message.appendText("Invalid Value: ");
            message.appendInt(value);
            String errorMessage = message.toString();
            throw new Exception(errorMessage);
        } catch (Exception ex) {
            // The failure is only logged, so the instance still exists without a built path.
            Logger.log(new RenderState("Exception", this, "init", ex));
        }
    }
}
