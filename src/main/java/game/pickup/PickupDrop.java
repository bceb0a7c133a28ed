/*
 * Describes one kind of pickup drop: its item layer, its icon and image, and, for the kinds built
 * from a number, a projectile pool and a launch config. Each constructed drop appends itself to
 * the shared pickups registry. spawn reads a target and a heading from a table keyed by cached
 * boxed integers. It then takes a projectile from the drop's pool, places it, and launches it with
 * the drop's config.
 */
package game.pickup;

import app.effect.ObjectType;
import app.effect.SpriteLayer;
import app.game.BaseScene;
import app.game.SpriteSheetLoader;
import app.game2.MissileWeaponResources;
import app.game2.ScreenBase;
import graphics.color.Colors;
import sprite.Sprite;
import sprite.SpriteFactory;
import app.image.ImageLoader;
import collections.ObjectList;
import app.config.ProjectileConfig;
import app.mode.Splitter;
import app.render.Registries;
import scene.entity.RenderableNode;
import app.shading.Shading;
import app.timing.IntegerCache;
import game.projectile.ExplosiveProjectile;
import game.projectile.ProjectilePool;
import java.util.Hashtable;

public final class PickupDrop {

    public final Splitter parentLayer;
    public final SpriteLayer icon;
    public final Sprite image;
    public final int maxCount;
    public ProjectilePool pool;
    public ProjectileConfig spawnParams;
    public IntegerCache keyNames;
    public int kind;

    public static PickupDrop mineDrop;
    public static PickupDrop bonusDrop;
    public static PickupDrop nitrousDrop;

    /**
     * Kind 1 builds the mine drop and kind 2 the blue missile drop; any other value, 0 included,
     * builds the nitrous drop. The value is kept as given.
     */
    public PickupDrop(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                Splitter layer = ObjectType.instance.mine;
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                SpriteSheetLoader sheetLoader = SpriteSheetLoader.INSTANCE;
                sheetLoader.getClass();
                SpriteLayer effect = new SpriteLayer(((SpriteFactory) imageLoader.load("/mine_drop_icon_20_by_20.png"))
                        .createImage(), 10, 10);
                sheetLoader.getClass();
                this.parentLayer = layer;
                // type and parentLayer always hold the same layer.
                this.type = layer;
                this.icon = effect;
                this.image = ((SpriteFactory) imageLoader.load("/mine_drop_20_by_20.png")).createImage();
                ObjectList pickups = Registries.INSTANCE.pickups;
                // Records the registry count before this drop is added, so the first drop gets 0
                // and the second gets 1.
                maxCount = pickups.count;
                pickups.add(this);
                // The mine drop spawns from the BaseScene pool, the missile drop from the
                // ScreenBase pool, and the nitrous drop from ProjectileTypes.pool.
                pool = BaseScene.pool;
                // Handed unchanged to every projectile this drop launches, which takes its
                // lifetime, speed and timer from it.
                spawnParams = new ProjectileConfig(0, 8000, (short) 10);
                keyNames = IntegerCache.INSTANCE;
                break;
            case 2:
                layer = ObjectType.instance.projectile;
                imageLoader = ImageLoader.INSTANCE;
                Colors colors = Colors.INSTANCE;
                effect = new SpriteLayer(((SpriteFactory) imageLoader.load(MissileWeaponResources
                        .forColor(colors.blue).dropIconImagePath)).createImage(), 10, 10);
                this.parentLayer = layer;
                this.type = layer;
                this.icon = effect;
                this.image = ((SpriteFactory) imageLoader.load(MissileWeaponResources
                        .forColor(colors.blue).dropImagePath)).createImage();
                pickups = Registries.INSTANCE.pickups;
                maxCount = pickups.count;
                pickups.add(this);
                pool = ScreenBase.pool;
                spawnParams = new ProjectileConfig(12000, 6000, (short) 10);
                keyNames = IntegerCache.INSTANCE;
                break;
            default:
                layer = ObjectType.instance.enhancement;
                imageLoader = ImageLoader.INSTANCE;
                effect = new SpriteLayer(((SpriteFactory) imageLoader.load("/nitrous_oxide_drop_icon_20_by_20.png"))
                        .createImage(), 20, 20);
                this.parentLayer = layer;
                this.type = layer;
                this.icon = effect;
                this.image = ((SpriteFactory) imageLoader.load("/nitrous_oxide_drop_20_by_20.png")).createImage();
                pickups = Registries.INSTANCE.pickups;
                maxCount = pickups.count;
                pickups.add(this);
                pool = ProjectileTypes.pool;
                spawnParams = new ProjectileConfig(2800, 0, (short) 0);
                keyNames = IntegerCache.INSTANCE;
                break;
        }
    }

    /**
     * This constructor leaves pool, spawnParams and keyNames null and kind 0, so they must be
     * assigned before spawn is called.
     */
    public PickupDrop(Splitter parentLayer, SpriteLayer icon, Sprite image) {
        this.parentLayer = parentLayer;
        this.type = parentLayer;
        this.image = image;
        this.icon = icon;
        ObjectList pickups = Registries.INSTANCE.pickups;
        maxCount = pickups.count;
        pickups.add(this);
    }

    /**
     * The table must map boxed 0 to a RenderableNode that is also a Shading, and boxed 1 to an
     * Integer. A missing key 1 throws NullPointerException. The direction is narrowed to short, so
     * 70000 becomes 4464.
     */
    public final ExplosiveProjectile spawn(Hashtable table, int x, int y, int z) {
        // All three branches run the same steps, so the result depends on the drop's pool and
        // spawnParams, not on kind.
        switch (kind) {
            case 0:
                Object key = keyNames.getBoxed(0);
                RenderableNode target = (RenderableNode) table.get(key);
                key = keyNames.getBoxed(1);
                short direction = (short) ((Integer) table.get(key)).intValue();
                Shading shading = (Shading) target;
                // placeAt runs before launch. For a MineBlast this resets step, and launch then
                // resets the image, trigger and age and marks the projectile unfinished.
                ExplosiveProjectile projectile = (ExplosiveProjectile) pool.acquire();
                projectile.placeAt(x, y, z);
                projectile.launch(target, direction, spawnParams, shading);
                return projectile;
            case 1:
                key = keyNames.getBoxed(0);
                target = (RenderableNode) table.get(key);
                key = keyNames.getBoxed(1);
                direction = (short) ((Integer) table.get(key)).intValue();
                shading = (Shading) target;
                projectile = (ExplosiveProjectile) pool.acquire();
                projectile.placeAt(x, y, z);
                projectile.launch(target, direction, spawnParams, shading);
                return projectile;
            default:
                key = keyNames.getBoxed(0);
                target = (RenderableNode) table.get(key);
                key = keyNames.getBoxed(1);
                direction = (short) ((Integer) table.get(key)).intValue();
                shading = (Shading) target;
                projectile = (ExplosiveProjectile) pool.acquire();
                projectile.placeAt(x, y, z);
                projectile.launch(target, direction, spawnParams, shading);
                return projectile;
        }
    }

    /** The drop's item type again, under the name the racers read. */
    public final Splitter type;

    /** spawn under the racers' name. */
    public final ExplosiveProjectile create(Hashtable table, int x, int y, int z) {
        return spawn(table, x, y, z);
    }
}
