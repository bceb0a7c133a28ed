package app.road;

import app.loader.Animation;
import app.pool.Resource;
import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * The road tiles of one level set, made from the tile factories the intersection loader
 * registered: type 0 the green set, 2 the white set, 1 the night set. palettes holds one sprite
 * per tile kind, in the order blank, turn, three way, four way, start, straight; a track cell's
 * value picks its kind.
 */
public final class IntersectionTile extends Resource {
    public static final String[] KINDS = { "blank", "turn", "three_way", "four_way", "start", "straight" };

    public final int type;
    public final Sprite[] palettes;

    public IntersectionTile(int type) {
        super(type);
        this.type = type;
        this.palettes = new Sprite[KINDS.length];
        for (int index = 0; index < KINDS.length; index++) {
            final SpriteFactory factory = (SpriteFactory) Animation.registry.get(path(type, KINDS[index]));
            this.palettes[index] = factory == null ? null : factory.create();
        }
    }

    /** The registered path of a tile kind in the set of the type. */
    private static String path(int type, String kind) {
        final String base = "/asphalt_road_intersect_tile_" + kind;
        if (type == 1) {
            return base + "_night";
        }
        final boolean ownTile = kind.equals("blank") || kind.equals("turn");
        return ownTile ? base + (type == 0 ? "_green" : "_white") : base;
    }
}
