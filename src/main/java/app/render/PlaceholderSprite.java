package app.render;

import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * Stands for the tires of a car drawn from one flat image: it hands on Blank's sprites.
 */
public final class PlaceholderSprite implements SpriteFactory {
    @Override
    public Sprite create() {
        return Blank.INSTANCE.create();
    }
}
