package app.demo;

import app.audio.SoundPlayer;
import app.gamestate.GameState;
import app.race.LevelWorld;
import app.race.RaceScreen;
import app.render.RenderState;
import app.sound.SoundEffect;
import logging.Logger;
import processor.ProcessorScreen;

/**
 * The start lights of a race: kind 0 is the red light, 2 the yellow light and 1 the start (green)
 * light. Each light shows its frame of the start lights sheet (red, yellow, green from the top)
 * and beeps once when its state begins; after a second the next light follows, and after the
 * start light the racers' clocks (and the player's race music and time limit) start and the race
 * is played.
 */
public final class StartLightsState extends app.form2.GameState {
    public static final long LIGHT_MILLIS = 1000L;

    public final GameScreen screen;
    public final int kind;

    /** The state start time this light has sounded for. */
    public long shownAt = -1L;

    public StartLightsState(GameScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void process(ProcessorScreen target) {
        try {
            final GameScreen screen = this.screen;
            final long enteredAt = screen.stateTimer.startTime;
            if (this.shownAt != enteredAt) {
                this.shownAt = enteredAt;
                screen.startLightsShown = true;
                final Object lights = screen.startLights;
                if (lights instanceof StartLightsSprite) {
                    ((StartLightsSprite) lights).startLights.setFrame(this.kind == 0 ? 0 : this.kind == 2 ? 1 : 2);
                }
                SoundPlayer.INSTANCE.play(SoundEffect.BEEP);
            }

            if (System.currentTimeMillis() - enteredAt <= LIGHT_MILLIS) {
                return;
            }

            if (this.kind == 0) {
                screen.setGameState(GameScreen.yellowLightState);
            } else if (this.kind == 2) {
                screen.setGameState(GameScreen.startGameState);
            } else {
                screen.startLightsShown = false;
                final RaceScreen[] players = screen.players;
                for (int index = players.length - 1; index >= 0; --index) {
                    if (players[index] != null) {
                        players[index].stopwatch.start();
                    }
                    if (players[index] instanceof LevelWorld) {
                        // the player's race music and time-limit clock
                        ((LevelWorld) players[index]).listener.activate(players[index]);
                    }
                }
                screen.setGameState(GameState.PLAYING_GAME_STATE);
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "process", e));
        }
    }
}
