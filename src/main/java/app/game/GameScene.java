package app.game;

import app.geometry.PointDelta;
import app.listeners.ListenerDispatcher;
import assets.EntityTypes;
import audio.SoundPlayer;
import game.projectile.ExplosiveProjectile;
import sound.SoundEffect;
import collections.ObjectList;

import sprites.SpriteCache;
import sprites.SpriteFactory;

import shapes.Geo;
import shapes.Shape;

public final class GameScene extends ExplosiveProjectile {

    public final ListenerDispatcher tileSet;

    public GameScene(PointDelta target) {
        super(EntityTypes.INSTANCE.type, ((SpriteFactory) SpriteCache.INSTANCE.load(SpriteSheetLoader.INSTANCE.path)).create(), new Shape(Geo.DEFAULT.value, 10, 10), target);
        this.tileSet = ListenerDispatcher.instance;
    }

    @Override
    public final void onUpdate(int dt) {
        // Runs on every update whatever dt is, so nextLevel always equals level + 1 afterwards.
        this.nextLevel = this.level + 1;
    }

    @Override
    public final int getLevel() {
        // The super call runs only for its side effects; its result is ignored.
        super.getLevel();
        return this.level;
    }

    @Override
    public final void setPosition2(int x, int y, int z) {
        // Shifts x and y by 5, half the 10-unit shape, so (0, 0, z) becomes (5, 5, z).
        setPosition(x + 5, y + 5, z);
        // register once with the dispatcher
        ObjectList list = this.tileSet.listeners;
        if (!list.contains(this)) {
            list.add(this);
        }
        // The sound plays on every call, even when already registered.
        SoundPlayer.INSTANCE.play(SoundEffect.MINE);
    }

    @Override
    public final void setFinished(boolean finished) {
        super.setFinished(finished);
        // Reads finished after super has run, so removal follows the value super stored.
        if (this.finished) {
            this.tileSet.remove(this);
        }
    }
}
