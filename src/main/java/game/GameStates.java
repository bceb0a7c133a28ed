package game;

import processor.ProcessorScreen;
import score.ScoreEntry;

/**
 * NO_GAME stands for the background game while none runs: it never starts, plays or builds a
 * level.
 */
public final class GameStates {
    public static final ProcessorScreen NO_GAME = new NoGame();

    private GameStates() {
    }

    private static final class NoGame extends ProcessorScreen {
        NoGame() {
            super(null, null, null, null);
            this.info = new GameInfo("No Background Game");
        }

        @Override
        public void loadGame() {
        }

        @Override
        public void reloadLevel(boolean rebuild) {
        }

        @Override
        public ScoreEntry createScoreEntry(long time) {
            return new ScoreEntry(0, "NONE", null, time);
        }

        @Override
        public String toString() {
            return "No Background Game";
        }
    }
}
