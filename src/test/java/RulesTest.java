import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RulesTest {

    /**
     * The line angles: mMath.atan agrees with the JVM's across the slopes the field has and beyond.
     */
    @Test
    public void atanMatches() {
        for (double x : new double[] {-40, -1, -0.5, 0, 0.3, 1, 2, 1e6}) {
            assertEquals(Math.atan(x), mMath.atan(x), 1e-9);
        }
    }

    /**
     * The timer counts from its first sample, not its creation, and splits the time gone into
     * minutes and seconds 0-59.
     */
    @Test
    public void timerCountsFromItsFirstSampleAndSplitsMinutesAndSeconds() throws Exception {
        ContestTimer timer = new ContestTimer();
        Thread.sleep(1100);
        timer.getcurrentTime();
        assertEquals(0, timer.sec2);
        timer.start -= 125400;
        timer.getcurrentTime();
        assertEquals(2, timer.min2);
        assertEquals(5, timer.sec2);
    }
}
