package app.demo;

import app.race.RaceScreen;
import collections.CircularIndex;
import logging.Logger;
import painting.PaintLayer;

/**
 * The race clock of one racer at the top right, over the race (outside the demo): cursor picks
 * the racer, 0 being the player; each level starts on the player.
 */
public final class RaceStatus extends PaintLayer {
    public final GameScreen screen;
    public final CircularIndex cursor = new CircularIndex(4);

    public RaceStatus(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void paint(Logger g) {
        final RaceScreen[] players = this.screen.players;
        if (players == null || players.length == 0) {
            return;
        }
        final RaceScreen racer = players[this.cursor.index % players.length];
        if (racer == null) {
            return;
        }
        final String text = racer.stopwatch.text;
        g.setColor(this.screen.highlightColor);
        g.drawString(display.Metrics.INSTANCE.size[0] - g.getFont().stringWidth(text) - 4, 4, text);
    }
}
