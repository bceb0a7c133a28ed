package app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.GameScreen;
import min3d.core.GameStart;

import static app.race.PlayerRaceTest.play;
import static app.race.PlayerRaceTest.until;

@RunWith(RobolectricTestRunner.class)
public class RivalRaceTest {
    /**
     * Job 5: the rivals keep to their racing lines through the corners and lap track 1 near the
     * pace of a player who drives well (about 750 ticks of the race loop), so a rival wins against a
     * player who stays on the grid. The race loop ticks every 25 ms here instead of 240.
     */
    @Test
    public void rivalsRaceTheirLinesNearThePlayersPaceAndBeatASlowPlayer() throws InterruptedException {
        GameStart game = new GameStart();
        GameScreen race = play(game, new HashSet<>());
        int tick = 25;
        race.frameTimer.threshold = tick;
        long start = System.currentTimeMillis();
        int[] cells = new int[4];
        int[] onLine = new int[4];
        int[] laps = {1, 1, 1, 1};
        long[] lapAt = {start, start, start, start};
        long[] best = {Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE};
        Object[] last = new Object[4];
        assertTrue(until(game, 8000, () -> {
            boolean done = false;
            for (int i = 1; i < 4; i++) {
                AiRacer rival = (AiRacer) race.players[i];
                Object cell = rival.positionTracker.current;
                if (cell != last[i]) {
                    last[i] = cell;
                    cells[i]++;
                    onLine[i] += rival.driver.chosenPath.contains(cell) ? 1 : 0;
                }
                if (rival.lapCounter.value > laps[i]) {
                    long now = System.currentTimeMillis();
                    best[i] = Math.min(best[i], (now - lapAt[i]) / tick);
                    lapAt[i] = now;
                    laps[i] = rival.lapCounter.value;
                }
                done |= rival.raceFinished;
            }
            return done;
        }));
        for (int i = 1; i < 4; i++) {
            assertTrue("rival " + i + " on its line in " + onLine[i] + " of " + cells[i] + " cells", onLine[i] * 20 >= cells[i] * 17);
            assertTrue("rival " + i + " has done a lap", laps[i] > 1);
        }
        long fastest = Math.min(best[1], Math.min(best[2], best[3]));
        assertTrue("the fastest rival laps in " + fastest + " ticks", fastest > 500 && fastest < 1100);
        assertEquals(1, java.util.Arrays.stream(race.players).filter(r -> r.raceFinished && r.raceId == 1 && r instanceof AiRacer).count());
        assertTrue(!race.players[0].raceFinished);
    }
}
