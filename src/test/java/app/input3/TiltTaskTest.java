package app.input3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.timing.PhaseTimer;

/** The tilt bands (calibration row 0): a roll of 613..5349 or -5349..-613 steers, a pitch of -6387..-1651 accelerates, -12349..-7613 brakes. */
@RunWith(RobolectricTestRunner.class)
public class TiltTaskTest {
    final TiltTask task = new TiltTask();

    /** The flags right, left, accelerate, brake after a reading of roll x and pitch y (scaled by 1024). */
    String flags(int x, int y) {
        PhaseTimer reading = new PhaseTimer();
        reading.x.set(x);
        reading.z.set(y);
        this.task.onOrientation(reading);
        return (this.task.lowRate ? "R" : "-") + (this.task.minimalRate ? "L" : "-")
                + (this.task.highRate ? "A" : "-") + (this.task.mediumRate ? "B" : "-");
    }

    @Test
    public void eachBandIsOpenAtBothEnds() {
        assertEquals("R-A-", flags(613, -1651));
        assertEquals("R-A-", flags(5349, -6387));
        assertEquals("-L-B", flags(-613, -7613));
        assertEquals("-L-B", flags(-5349, -12349));
        assertEquals("----", flags(612, -1650));
        assertEquals("----", flags(5350, -6388));
        assertEquals("----", flags(-612, -7612));
        assertEquals("----", flags(-5350, -12350));
        assertEquals("----", flags(0, -7000));
    }

    @Test
    public void aReadingOutsideTheBandsLetsGoOfTheKeys() {
        flags(3000, -3000);
        assertEquals("----", flags(100, 100));
    }
}
