package vehicles;

import app.sprite.SpriteSet;

/**
 * The car of a racer: the image path of its sprite and of its explosion sheet.
 */
public final class VehicleStyle {
    public final SpriteSet set;
    public final String spriteKey;
    public final String sheetKey;

    public VehicleStyle(SpriteSet set) {
        this.set = set;
        this.spriteKey = set.sprite;
        this.sheetKey = set.explosionSprite;
    }
}
