package app.ai;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.GameScreen;
import app.race.PlayerRaceTest;
import app.race.RaceScreen;
import min3d.core.GameStart;

@RunWith(RobolectricTestRunner.class)
public class ExploreAiTest {
    @Test
    public void explore() throws Exception {
        GameStart game = new GameStart();
        GameScreen g = PlayerRaceTest.play(game, new HashSet<>());
        for (int i = 0; i < 100; i++) {
            game.frame(i);
            Thread.sleep(500);
            StringBuilder b = new StringBuilder("EXPLORE " + i + " " + g.G);
            for (RaceScreen p : g.players) b.append(" | ").append(p.title).append(" x=").append(p.x).append(" y=").append(p.y).append(" deg=").append(p.engine.getAngle().degrees).append(" lap=").append(p.lapCounter.value).append(" hits=").append(p.sectors[0].hits).append("/").append(p.sectors[0].candidates.size).append(" spd=").append(p.speedAccumulator.value).append(" lim=").append(p.cameraState.limit1);
            System.out.println(b);
        }
    }
}
