package app.road;

import app.loader.Animation;
import app.pool.Resource;
import app.render.Blank;
import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * The road tiles of one level set, made from the tile factories the intersection loader
 * registered: type 0 the green set, 2 the white set, 1 the night set. palettes holds one sprite per
 * tile value of a track layout (see app.track.TrackInfo): 0 grass, 1 and 2 straight N-S and E-W,
 * 3 to 6 the turns N-E, E-S, S-W and W-N, 7 to 10 the three-ways missing W, N, E and S, 11 the
 * four-way, 12 and 13 the start N-S and E-W. Each is its own sprite, turned to its orientation; a
 * tile whose factory is not registered is not drawn.
 */
public final class IntersectionTile extends Resource {
    public final int type;
    public final Sprite[] palettes;

    public IntersectionTile(int type) {
        super(type);
        this.type = type;
        this.palettes = new Sprite[] {
            tile(type, "blank", 0),
            tile(type, "straight", 0), tile(type, "straight", 90),
            tile(type, "turn", 0), tile(type, "turn", 90), tile(type, "turn", 180), tile(type, "turn", 270),
            tile(type, "three_way", 0), tile(type, "three_way", 90), tile(type, "three_way", 180), tile(type, "three_way", 270),
            tile(type, "four_way", 0),
            tile(type, "start", 0), tile(type, "start", 90),
        };
    }

    /** A new sprite of the tile kind in the set of the type, turned by degrees. */
    private static Sprite tile(int type, String kind, int degrees) {
        final SpriteFactory factory = (SpriteFactory) Animation.registry.get(path(type, kind));
        if (factory == null) {
            return Blank.INSTANCE.create();
        }
        final Sprite sprite = factory.create();
        sprite.setAngle((short) degrees);
        return sprite;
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
