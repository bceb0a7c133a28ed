package drawing;

import app.render.Blank;
import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * Stands for the touch button hint images, which are not drawn: it hands on Blank's sprites.
 */
public final class Hint implements SpriteFactory {
    public static final Hint instance = new Hint();

    private Hint() {
    }

    @Override
    public Sprite create() {
        return Blank.INSTANCE.create();
    }
}
