/*
 * Drives a RaceScreen by AI, keeping its position in two forms: pixel x and y, and fixedX and
 * fixedY. setPosition clamps the pixel position into the map and then rewrites the fixed values as
 * pixels times 1024. onFrameEnd adds the per-frame movement to the fixed values, divides by
 * scaleUnit and clamps again. Both paths then call updateCursorSector. The constructor registers
 * the racer once with the shared ListenerDispatcher and creates the AiDriver only after
 * skillPreset is set, since the driver reads it.
 */
package app.ai;

import motion.Base;
import app.demo.GameScreen;
import app.geo.DualBuffer;
import scene.entity.Rect2;
import app.geometry.TargetDelta;
import app.geo.Geo;
import geom.Region;
import app.listeners.ListenerDispatcher;
import logging.Logger;
import app.map.CellPool;
import app.physics2.Limiter;
import app.race.RaceScreen;
import app.race.SceneLayer;
import app.racetrack.RaceTrackMap;
import app.render.RenderState;
import scene.entity.ManagedNode;
import app.scene2.CollisionHandler;
import app.scene2.Locatable;
import app.scene2.Pair;
import app.timing.Stopwatch;
import sprite.SpriteFactory;

import collections.ObjectList;

import graphics.color.Color;
import graphics.color.Colors;

public final class AiRacer extends RaceScreen implements Locatable {
    public final Pair skillPreset;
    public final int color;
    public final AiDriver driver;

    public AiRacer(final String title, final Color color, final Pair preset, final Pair motion, final SpriteFactory spriteFactory, final GameScreen gameScreen, final DualBuffer pathSet, int centerX, int centerY) {
        super(title, color, motion, spriteFactory, gameScreen, pathSet, new Region(Geo.boundsOf(centerX, centerY), 20, 20), new TargetDelta());
        ListenerDispatcher dispatcher = ListenerDispatcher.instance;
        this.state = new CollisionHandler(this);
        Rect2 map = mapView.map;
        TargetDelta placement = (TargetDelta)(this.delta);
        (placement).origin = (app.scene2.AbstractGrid) map;
        // setPosition takes the top-left corner, so half the size is subtracted to centre the
        // racer on the given point. This calls the override below; if trackHost is still null at
        // this point, it logs and passes the values through unclamped.
        this.setPosition(centerX - this.halfWidth, centerY - this.halfHeight, 3);
        this.startX = x;
        this.startZ = z;
        ObjectList listeners = dispatcher.listeners;
        // The contains check keeps the racer from being registered twice.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        this.skillPreset = preset;
        // The racer is drawn in the shared red value, which draw sets on the logger.
        this.color = Colors.INSTANCE.red.value;
        RaceTrackMap track = (RaceTrackMap) gameScreen.view.mapLayers[0];
        this.driver = new AiDriver(this);
    }

    @Override
    public boolean isTimed() {
        return true;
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
    public void onFrameEnd() {
        Base motion = (Limiter)(this.inputSource).first;

        // The startTime of the limiter's two stopwatches is the x and y movement for this frame,
        // in fixed-point units. When both are zero, neither the position nor the cursor sector
        // changes.
        long xt = ((Stopwatch)motion.first).startTime;
        long yt = ((Stopwatch)motion.second).startTime;
        if ((xt != 0L) || (yt != 0L)) {
            Rect2 map = mapView.map;

            this.fixedX += xt;
            this.fixedY    += yt;

            // fixed-point position scaled back to pixels and kept inside the map
            int pos = (int)((this.fixedX) / this.scaleUnit);
            int max = this.width; max = (map.width - max);
            // The position is clamped to 0 through map.width minus width, so the sprite stays
            // inside the map. For example, with map width 1024 and sprite width 32, pos 1000
            // becomes 992 and pos -5 becomes 0.
            this.x = (pos < 0) ? 0 : (pos < max) ? pos : max;

            pos = (int)((this.fixedY)    / this.scaleUnit);
            max = this.height; max = (map.height - max);
            this.y = (pos < 0) ? 0 : (pos < max) ? pos : max;
            // An exception from reset or updateCursorSector is only logged, so x and y keep their
            // new values.
            try {
                this.reset();
                this.updateCursorSector();
            }
            catch (Exception e) {
                RenderState state = new RenderState("Exception", this, "Exception", e);
                Logger.log(state);
            }
        }
    }

    @Override
    public void draw(final Logger logger) {
        logger.setColor(this.color);
        super.draw(logger);
    }

    @Override
    public Pair getSkillPreset() {
        return this.skillPreset;
    }

    @Override
    public void setPosition(int x, int y, final int z) {
        try {
            // Without a trackHost there is no map to clamp against, so the values go to super
            // unchanged.
            if (!(this.trackHost == null)) {
                Rect2 map = mapView.map;
                int dx = x;
                int maxX = this.width; maxX = (map.width - maxX);
                dx = (dx < maxX) ? dx : maxX;
                // The negative check runs last, so any negative x ends up as 0.
                dx = (x < 0) ? 0 : dx;

                int dy = this.height; dy = map.height - dy;
                dy = (y < dy) ? y : dy;
                dy = (y < 0) ? 0 : dy;
                x = dx;
                y = dy;
                super.setPosition(x, y, z);

                this.updateCursorSector();

            } else {
                RenderState state = new RenderState("Init or Failure", this, "setPosition");
                Logger.log(state);
                super.setPosition(x, y, z);
            }
        }
        catch (Exception e) {
            RenderState state = new RenderState("Exception", this, "setPosition", e);
            Logger.log(state);
        }

        // This runs even after a caught exception. It stores the clamped values, or the values
        // passed in if the exception came before clamping, so onFrameEnd keeps adding from this
        // pixel position.
        this.fixedX = (x * 1024);
        this.fixedY = (y * 1024);
    }

}
