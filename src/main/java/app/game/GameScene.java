/*
 * A projectile built from the configured sprite sheet, a 10 by 10 region and a target point.
 * Placing it shifts the position by 5 on x and y, adds it to the shared dispatcher's listener list
 * if it is not already there, and plays the mine sound. Marking it finished removes it from that
 * dispatcher.
 */
package app.game;

import app.geometry.PointDelta;
import app.listeners.ListenerDispatcher;
import assets.EntityTypes;
import app.audio.SoundPlayer;
import game.projectile.ExplosiveProjectile;
import sound.SoundEffect;
import collections.ObjectList;

import app.image.ImageLoader;
import sprite.SpriteFactory;

import app.geo.Geo;
import geom.Region;

public final class GameScene extends ExplosiveProjectile {

    public final ListenerDispatcher scheduler;

    public GameScene(PointDelta target) {
        super(EntityTypes.INSTANCE.type, ((SpriteFactory) ImageLoader.INSTANCE.load(SpriteSheetLoader.INSTANCE.path)).create(), new Region(Geo.DEFAULT.value, 10, 10), target);
        this.scheduler = ListenerDispatcher.instance;
    }

    @Override
    public final void onUpdate(int dt) {
        // Every update sets the age one past the lifetime, whatever dt is.
        this.age = this.lifetime + 1;
    }

    @Override
    public final int getLevel() {
        super.getLevel();
        // super.getLevel() runs only for its effects; the lifetime is returned in its place.
        return this.lifetime;
    }

    @Override
    public final void placeAt(int x, int y, int z) {
        // For example, placeAt(10, 20, 0) sets the position to (15, 25, 0).
        setPosition(x + 5, y + 5, z);
        // register once with the dispatcher
        ObjectList list = this.scheduler.listeners;
        if (!list.contains(this)) {
            list.add(this);
        }
        SoundPlayer.INSTANCE.play(SoundEffect.MINE);
    }

    @Override
    public final void setFinished(boolean finished) {
        super.setFinished(finished);
        if (this.finished) {
            this.scheduler.remove(this);
        }
    }
}
