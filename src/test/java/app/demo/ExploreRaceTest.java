package app.demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import min3d.core.GameStart;
import processor.ProcessorScreen;

@RunWith(RobolectricTestRunner.class)
public class ExploreRaceTest {
    @Test
    public void explore() throws Exception {
        GameStart game = new GameStart();
        game.start();
        game.run(10, "");
        ShadowLog.stream = System.out;
        DemoCanvas demo = (DemoCanvas) game.screen();
        demo.startNewDemo();
        ProcessorScreen g = demo.game;
        System.out.println("EXPLORE game " + g);
        g.t0();
        for (int i = 0; i < 200; i++) {
            g.stopwatch.lastTimestamp = System.currentTimeMillis();
            g.processFrame();
            Thread.sleep(20);
        }
        System.out.println("EXPLORE state " + ((GameScreen) g).G);
    }
}
