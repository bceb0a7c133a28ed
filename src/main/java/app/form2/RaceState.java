package app.form2;

import app.ai.AiDriver;
import app.ai.AiRaceStage;
import app.ai.AiRacer;
import app.demo.GameScreen;
import app.mode.Behavior;
import app.model.BaseModel;
import game.projectile.ExplosiveProjectile;
import app.race.RaceScreen;
import app.race.SceneLayer;
import app.render.RenderState;
import app.scene2.AbstractSprite;
import collections.ObjectList;
import logging.Logger;
import processor.ProcessorScreen;

/**
 * A race screen's handler for the race itself (kind 2) and for the intermission after it
 * (kind 1). While the race is played, each frame the AI drivers steer, every racer takes its input
 * and moves (processInput), then takes its tick (respawn), the other objects of the world take
 * their tick (weapons), and every enabled behaviour is applied to each object it accepts (pickups,
 * hits and bumps; a pair of cars is bumped once, as they touch). The chase camera is placed in
 * each GL frame (app.engine.Screen).
 */
public final class RaceState extends GameState {
    public final GameScreen screen;
    public final int kind;

    /** The pairs of racers (by their places in the players) that overlapped at the last tick. */
    public final boolean[][] touching = new boolean[4][4];

    public RaceState(GameScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void process(ProcessorScreen target) {
        if (this.kind == 1) {
            this.screen.processIntermission();
            return;
        }
        try {
            this.processRace();
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "processRace", e));
        }
    }

    public void processRace() {
        final SceneLayer layer = this.screen.screen;
        final RaceScreen[] players = this.screen.players;
        if (players == null) {
            return;
        }

        for (int index = 0; index < players.length; index++) {
            final RaceScreen player = players[index];
            if (player == null) {
                continue;
            }
            if (player instanceof AiRacer || player instanceof AiRaceStage) {
                final AiDriver driver = player.getDriver();
                if (driver != null) {
                    driver.steer();
                }
            }
            player.onResume(layer);
            player.onPause(layer);
            player.stopwatch.update();
        }

        final ObjectList nodes = layer.cache;
        synchronized (layer.lock) {
            for (int index = nodes.size - 1; index >= 0; index--) {
                final Object node = nodes.items[index];
                if (node instanceof ExplosiveProjectile) {
                    ((AbstractSprite) node).onPause(layer);
                }
            }

            for (int index = 0; index < players.length; index++) {
                if (players[index] != null) {
                    this.collide(players[index], players, nodes, index);
                }
            }
            for (int index = nodes.size - 1; index >= 0; index--) {
                final Object node = nodes.items[index];
                if (node instanceof BaseModel && !(node instanceof RaceScreen)) {
                    this.collide((BaseModel) node, players, nodes, -1);
                }
            }
        }
    }

    /**
     * Applies the model's behaviour to every racer and object it accepts. A bump treats both cars
     * at once, so the racers up to index last that have a behaviour of their own have already
     * met the model; a pair of cars is bumped on the tick they touch.
     */
    public void collide(BaseModel model, RaceScreen[] players, ObjectList nodes, int last) {
        final Behavior behavior = model.state;
        if (!behavior.enabled) {
            return;
        }
        for (int index = 0; index < players.length; index++) {
            final RaceScreen other = players[index];
            if (other != null && other != model && (index > last || !other.state.enabled)) {
                final boolean touch = behavior.accepts(other);
                // Two cars are bumped as they touch, not again on each tick that they overlap.
                if (touch && !(last >= 0 && this.touching[last][index])) {
                    behavior.apply(other);
                }
                if (last >= 0) {
                    this.touching[last][index] = touch;
                }
            }
        }
        for (int index = nodes.size - 1; index >= 0; index--) {
            final Object node = nodes.items[index];
            if (node instanceof BaseModel && !(node instanceof RaceScreen) && node != model
                    && behavior.accepts((BaseModel) node)) {
                behavior.apply((BaseModel) node);
            }
        }
    }
}
