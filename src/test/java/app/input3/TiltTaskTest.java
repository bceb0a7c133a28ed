package app.input3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.holder.AppHolder;
import app.timing.PhaseTimer;
import obnevio.App;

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

    /** A reading shorter than the last one resizes the buffer, and the next reading is delivered. */
    @Test
    public void aReadingOfAnotherSizeIsDeliveredOnceTheBufferFits() {
        AppHolder.INSTANCE.context = RuntimeEnvironment.getApplication();
        App.instance.sensorValues = new float[][] { {}, {}, { 1f, 0.5f, -0.25f } };
        this.task.values = new float[6];
        assertSame(PhaseTimer.DEFAULT, this.task.buildOrientation());
        assertSame(PhaseTimer.SECONDARY, this.task.buildOrientation());
        assertEquals(-256, PhaseTimer.SECONDARY.z.startTime);
    }
}
