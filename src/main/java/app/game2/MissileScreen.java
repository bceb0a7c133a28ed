package app.game2;

import app.geometry.PointDelta;

import app.listeners.ListenerDispatcher;

import app.race.RaceSprite;

import app.render.Holder;

import app.render.group.SelectRenderer;

import app.sound.SoundEffect;

import collections.ObjectList;

import app.physics.Fixture;

import app.audio.SoundPlayer;

import game.projectile.ExplosiveProjectile;

import graphics.color.Colors;

import app.node.Host;

import app.node.Renderable;

import app.node.Services;

import app.node.Sprite;

import app.node.SpriteFactory;

import app.rules.RuleSet;

import scene.entity.ManagedNode;

import scene.entity.RenderableNode;

import app.position.Geo;

import app.position.Placement;

import app.launch.LaunchContext;

/**
 * Blue missile that re-selects its current frame on every pause and finishes once the pause count
 * passes framesPerReset.
 */
public final class MissileScreen extends ExplosiveProjectile {

    public int frameCounter = 0;
    /**
     * That is 70 calls. The counter must exceed it, so the 71st onPause after a reset finishes the
     * missile.
     */
    public final int framesPerReset = 10 * 7;

    public final ListenerDispatcher scheduler = ListenerDispatcher.instance;
    public final Holder renderer = SoundPlayer.queue;
    public final SoundEffect background = SoundEffect.BOOST;

    public MissileScreen(PointDelta spacer) {
        super(
                new RuleSet(1),
                ((SpriteFactory) Services.INSTANCE.get(MissileWeaponResources.forColor(Colors.INSTANCE.blue).resourcePath)).create(),
                new Placement(Geo.INSTANCE.topLeft, 10, 10),
                spacer
        );
    }

    @Override
    public final void onPause(ManagedNode managedNode) {
        super.onPause(managedNode);
        renderer.accept(background);
        // normalImage must be a SelectRenderer here, or the cast throws.
        final SelectRenderer selector = (SelectRenderer) normalImage;
        final int index = selector.getIndex();
        // The index is read before clearing so that the same frame is selected again afterwards.
        selector.selection.clear();
        selector.select(index);
        frameCounter++;
        if (frameCounter > framesPerReset) {
            setFinished(true);
        }
    }

    @Override
    public final void onUpdate(int age) {
        this.age = lifetime + 1;
    }

    @Override
    public final int getLevel() {
        super.getLevel();
        return lifetime;
    }

    @Override
    public final void setPosition2(final int x, final int y, final int z) {
        // Moves the missile 5 right and 5 down with z unchanged, and restarts the pause count.
        setPosition(x + 5, y + 5, z);
        frameCounter = 0;
        final ObjectList listeners = scheduler.listeners;
        // The contains check keeps this from being registered twice.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    @Override
    public final void launch(final RenderableNode shipNode, final short direction, final Fixture fixture, final LaunchContext launch) {
        super.launch(shipNode, direction, fixture, launch);
        // shipNode must be a RaceSprite, or the cast throws.
        final RaceSprite ship = (RaceSprite) (Host) shipNode;
        final Sprite background = ship.engine;
        final Renderable[] missiles = ((SelectRenderer) normalImage).renderers;
        int index = missiles.length;
        // Copies the engine sprite's value into every frame renderer, from last to first.
        while (--index >= 0) {
            ((Sprite) missiles[index]).setValue(background.getValue());
        }
    }

    @Override
    public final void setFinished(boolean finished) {
        super.setFinished(finished);
        // The field is read after super runs, so only a state that super actually set to finished
        // registers this with the scheduler.
        if (this.finished) {
            scheduler.addListener(this);
        }
    }
}
