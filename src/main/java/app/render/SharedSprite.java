package app.render;

import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * Stands for the effects the 3-D scene draws itself (explosions, the live boost): it hands on
 * Blank's sprites.
 */
public final class SharedSprite implements SpriteFactory {
    public static final SharedSprite INSTANCE = new SharedSprite();

    private SharedSprite() {
    }

    @Override
    public Sprite create() {
        return Blank.INSTANCE.create();
    }
}
