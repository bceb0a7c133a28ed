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
    public final Pair positions;
    public final AiDriver driver;

    public AiRaceStage(final Color color, final Pair position, final Pair carData, final GameScreen form, final SpriteFactory spriteFactory, final DualBuffer views, int width, int height) {
        super(width, height, spriteFactory, form, views, color, carData);
        this.state = new CollisionHandler(this);
        this.timer.setInterval(970);
        this.positions = position;
        this.driver = new AiDriver(this);
        return;
    }

    @Override
    public void onResume(final ManagedNode host) {
        // Events queued before the resume are dropped, after the superclass has resumed.
        super.onResume(host);
        (this.eventQueue).clear();
        return;
    }

    @Override
    public AiDriver getDriver() {
        return this.driver;
    }

    @Override
    public void resetSector(final CellPool pool) {
        // The driver is reset after the sector reset, so its new controller is built from the
        // reset sectors.
        AiDriver p0 = this.driver;
        super.resetSector(pool);
        (p0).reset();
        return;
    }

    @Override
    public Pair getLocation() {
        return this.positions;
    }
}
