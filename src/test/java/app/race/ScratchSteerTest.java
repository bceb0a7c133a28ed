package app.race;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.ai.AiRacer;
import app.demo.GameScreen;
import app.events.KeyTable;

@RunWith(RobolectricTestRunner.class)
public class ScratchSteerTest {
    @Test
    public void steer() throws Exception {
        GameScreen race = RaceRulesTest.stoppedRace();
        AiRacer r = (AiRacer) race.players[1];
        CompositeSprite cs = (CompositeSprite) r.engine;
        System.out.println("STEER code " + KeyTable.INSTANCE.table[1][2].code + " handler " + r.handlers[KeyTable.INSTANCE.table[1][2].code].getClass() + " inc " + cs.base.getAngle().increment.step + " deg " + r.engine.getAngle().degrees + " heading " + r.driver.planner.heading.degrees + " same " + (r.driver.planner.heading == r.engine.getAngle()));
        r.speedAccumulator.value = 1L << 20; r.speedAccumulator.normalize();
        for (int i = 0; i < 6; i++) {
            r.eventQueue.add(KeyTable.INSTANCE.table[1][2]);
            r.onResume(race.screen);
            System.out.println("STEER after key 2 #" + i + ": deg " + r.engine.getAngle().degrees + " step " + cs.step + " base " + cs.base.getAngle().degrees + " heading " + r.driver.planner.heading.degrees + " speed " + r.speedAccumulator.value + " paused " + r.paused + " susp " + r.suspended + " queue " + r.eventQueue.size);
            r.speedAccumulator.value = 1L << 20; r.speedAccumulator.normalize();
        }
        r.onStart();
        System.out.println("STEER after onStart: deg " + r.engine.getAngle().degrees + " step " + cs.step);
    }
}
