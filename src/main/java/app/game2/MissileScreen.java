/*
 * A missile projectile whose sprite comes from the blue MissileWeaponResources entry. Each onPause
 * call plays the boost sound, keeps the renderer's selected frame and counts one step; once the
 * count passes framesPerReset, the missile finishes. placeAt resets that count and adds the
 * missile to the shared dispatcher's listener list, and setFinished takes it off again. launch
 * copies the ship engine's value into every frame renderer.
 */
package app.game2;

import app.geometry.PointDelta;

import app.listeners.ListenerDispatcher;

import app.race.RaceScreen;

import app.render.Holder;

import app.render.group.SelectRenderer;

import app.sound.SoundEffect;

import collections.ObjectList;

import app.config.ProjectileConfig;

import app.audio.SoundPlayer;

import game.projectile.ExplosiveProjectile;

import graphics.color.Colors;



import app.image.ImageLoader;

import sprite.Sprite;

import sprite.SpriteFactory;

import game.projectile.ProjectileMotion;

import scene.entity.ManagedNode;

import scene.entity.RenderableNode;

import app.geo.Geo;

import geom.Region;

import app.shading.Shading;

public final class MissileScreen extends ExplosiveProjectile {

    public int frameCounter = 0;
    /**
     * The value is 70, and the test is strictly greater, so the 71st onPause after placeAt
     * finishes the missile.
     */
    public final int framesPerReset = 10 * 7;

    public final ListenerDispatcher scheduler = ListenerDispatcher.instance;
    public final SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
    public final SoundEffect flightSound = SoundEffect.BOOST;

    public MissileScreen(PointDelta spacer) {
        super(
                new ProjectileMotion(1),
                ((SpriteFactory) ImageLoader.INSTANCE.load(MissileWeaponResources.forColor(Colors.INSTANCE.blue).resourcePath)).create(),
                new Region(Geo.INSTANCE.topLeft, 10, 10),
                spacer
        );
    }

    @Override
    public final void onPause(ManagedNode managedNode) {
        super.onPause(managedNode);
        soundPlayer.play(flightSound);
        // The current index is read before reset and selected again afterwards, so the shown frame
        // is the same across the reset.
        final SelectRenderer selector = (SelectRenderer) normalImage;
        final int index = selector.getIndex();
        selector.reset();
        selector.select(index);
        // The counter only advances here; placeAt sets it back to 0.
        frameCounter++;
        if (frameCounter > framesPerReset) {
            setFinished(true);
        }
    }

    @Override
    public final void onUpdate(int age) {
        // The passed age is ignored; age is always set one past lifetime.
        this.age = lifetime + 1;
    }

    @Override
    public final int getLevel() {
        // The superclass value is discarded, and lifetime is returned instead.
        super.getLevel();
        return lifetime;
    }

    @Override
    public final void placeAt(final int x, final int y, final int z) {
        // Both x and y are offset by 5 while z is kept, so placeAt(100, 40, 0) gives the position
        // (105, 45, 0).
        setPosition(x + 5, y + 5, z);
        frameCounter = 0;
        final ObjectList listeners = scheduler.listeners;
        // The contains check keeps a placement that is repeated from adding the missile to the
        // list twice.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    @Override
    public final void launch(final RenderableNode shipNode, final short direction, final ProjectileConfig fixture, final Shading launch) {
        super.launch(shipNode, direction, fixture, launch);
        // The launching node must be a RaceScreen, or the cast throws.
        final RaceScreen ship = (RaceScreen) shipNode;
        final Sprite engine = ship.engine;
        final Sprite[] missiles = ((SelectRenderer) normalImage).renderers;
        int index = missiles.length;
        // The loop counts down from the last renderer to index 0 and gives each the engine's
        // value.
        while (--index >= 0) {
            missiles[index].setValue(engine.getValue());
        }
    }

    @Override
    public final void setFinished(boolean finished) {
        super.setFinished(finished);
        // The field is read after super runs, so only a state that super actually set to finished
        // takes this off the scheduler.
        if (this.finished) {
            scheduler.remove(this);
        }
    }
}
