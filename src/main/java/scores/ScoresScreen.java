/*
 * Paints the high-score table held in scores, in color, one line per score below a title line,
 * with line spacing taken from the shared text metrics.
 */
package scores;

import graphics.color.Color;
import logging.Logger;
import screens.ScreenBase;
import text.TextMetrics;

/**
 * Draws one track's high-score table: a title line, then a numbered line per score, from four
 * lines down.
 */
public final class ScoresScreen extends ScreenBase {
    public TrackScores scores = TrackScores.EMPTY;
    public Color color;

    public ScoresScreen(Color color) {
        this.color = color;
    }

    @Override
    public void paint(Logger g) {
        final TrackScores scores = this.scores;
        final int lineHeight = TextMetrics.SHARED.lineHeight;
        g.setColor(this.color.value);
        // The title sits four lines down and each score one line lower; with lineHeight 10, the
        // title is at 40 and the first score at 50.
        int y = lineHeight * 4;
        g.drawString(2, y, "Track " + scores.track + " High Scores");
        // An empty table, such as the default EMPTY, shows one "No Scores" line under the title.
        if (scores.length == 0) {
            g.drawString(2, y + lineHeight, "No Scores");
            return;
        }
        for (int index = 0; index < scores.length; index++) {
            y += lineHeight;
            g.drawString(2, y, (index + 1) + ". " + scores.names[index] + " " + scores.scores[index]);
        }
    }
}
