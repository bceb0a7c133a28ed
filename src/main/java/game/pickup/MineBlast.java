/*
 * A mine blast that starts with zero motion and, once launched at a race screen, counts one step
 * on each onPause call. At each step it has the race screen apply the shared stopwatch's start
 * time, and it finishes after seven steps. Every pause tick and every placement queues the boost
 * sound. It draws at the race screen owner's position rather than its own, using the engine base
 * sprite's count as the frame.
 */
package game.pickup;

import game.projectile.ProjectileMotion;
import app.geo.Geo;
import geom.Region;
import app.geometry.PointDelta;
import sprite.SpriteFactory;
import app.image.ImageLoader;
import sprite.Sprite;
import logging.Logger;
import layout.Untouchable;
import app.race.CompositeSprite;
import app.race.RaceScreen;
import app.audio.SoundPlayer;
import scene.entity.ManagedNode;
import app.sound.SoundEffect;
import app.sprite.LambRed;
import app.timing.Stopwatch;
import game.projectile.ExplosiveProjectile;

public final class MineBlast extends ExplosiveProjectile {

    public final Stopwatch spawnData;
    public final SoundPlayer effects;
    public final int maxSteps;
    public int step;

    public MineBlast(PointDelta pos, Stopwatch intent) {
        super(new ProjectileMotion(0), ((SpriteFactory) ImageLoader.INSTANCE.load(
                LambRed.INSTANCE.boostSprite)).create(), new Region(
                        Geo.INSTANCE.origin, 10, 10), pos);
        maxSteps = 7;
        step = 0;
        effects = SoundPlayer.instance;
        spawnData = intent;
    }

    @Override
    public final void onPause(ManagedNode node) {
        // Reads target as a RaceScreen, so launch must have set it to one first; otherwise the
        // cast or the field access throws.
        trackOffset = ((RaceScreen) target).trackOffset;
        SoundEffect effect = SoundEffect.BOOST;
        effects.enqueue(effect);
        // With maxSteps 7, calls one to seven raise step to 7 and apply the delta each time; the
        // eighth call finishes the blast, and it still queues the sound.
        if (step < maxSteps) {
            step++;
            RaceScreen target = (RaceScreen) super.target;
            target.applyDelta(spawnData.startTime);
        } else setFinished(true);
    }

    @Override
    public final void placeAt(int x, int y, int z) {
        // Shifts x and y by 5, so placeAt(100, 40, 0) gives (105, 45, 0). Resetting step lets a
        // pooled blast count its seven steps again.
        setPosition(x + 5, y + 5, z);
        SoundEffect effect = SoundEffect.BOOST;
        effects.enqueue(effect);
        step = 0;
    }

    @Override
    public final void draw(Logger canvas) {
        // Unlike the base draw, this ignores offsetX and offsetY.
        RaceScreen target = (RaceScreen) super.target;
        Untouchable pos = target.owner;
        int x = pos.getX(), y = pos.getY();
        int frame = ((CompositeSprite) target.engine).base.getCount();
        Sprite image = currentImage;
        image.setFrame(frame);
        image.draw(canvas, x, y);
    }

    @Override
    public final void paintThreed(Logger canvas) {
        RaceScreen target = (RaceScreen) super.target;
        Untouchable pos = target.owner;
        int x = pos.getX(), y = pos.getY(), z = pos.getZ();
        int frame = ((CompositeSprite) target.engine).base.getCount();
        Sprite image = currentImage;
        image.setFrame(frame);
        image.drawAt3d(x, y, z, canvas);
    }
}
