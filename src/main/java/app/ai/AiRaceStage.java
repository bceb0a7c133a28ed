/*
 * Sets up an AI-driven race world on top of GameWorld, with its own CollisionHandler and a timer
 * interval of 970. The skill preset is stored and then an AiDriver is built from this object.
 * Resetting a sector also resets the driver, and resuming drops any queued key events.
 */
package app.ai;

import app.demo.GameScreen;
import app.geo.DualBuffer;
import app.map.CellPool;
import app.race.GameWorld;
import scene.entity.ManagedNode;
import app.scene2.CollisionHandler;
import app.scene2.Locatable;
import app.scene2.Pair;
import sprite.SpriteFactory;

import graphics.color.Color;

public final class AiRaceStage extends GameWorld implements Locatable {
    public final Pair skillPreset;
    public final AiDriver driver;

    public AiRaceStage(final Color color, final Pair preset, final Pair motion, final GameScreen gameScreen, final SpriteFactory spriteFactory, final DualBuffer pathSet, int centerX, int centerY) {
        super(centerX, centerY, spriteFactory, gameScreen, pathSet, color, motion);
        this.state = new CollisionHandler(this);
        this.timer.setInterval(970);
        this.skillPreset = preset;
        // This must come after skillPreset is assigned, because the AiDriver constructor calls
        // getSkillPreset on this object and would otherwise read null.
        this.driver = new AiDriver(this);
    }

    @Override
    public void onResume(final ManagedNode host) {
        super.onResume(host);
        (this.eventQueue).clear();
    }

    @Override
    public AiDriver getDriver() {
        return this.driver;
    }

    @Override
    public void resetSector(final CellPool pool) {
        super.resetSector(pool);
        this.driver.reset();
    }

    @Override
    public Pair getSkillPreset() {
        return this.skillPreset;
    }
}
