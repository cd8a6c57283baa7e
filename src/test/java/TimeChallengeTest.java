import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeChallengeTest {

    /**
     * From puzzle 1 against 20 s on a touch phone; saved seconds carry to the next puzzle;
     * the countdown stands still in the pause menu; time out counts the puzzles solved; retry
     * starts over, home leaves.
     */
    @Test
    public void countdownCarriesSavedTimeAndTimesOut() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        Screen s = phone.screen;
        phone.toTimeChallenge();
        assertEquals(0, Screen.currentPuzzle);
        assertEquals(20, s.update_time);
        s.con.start -= 5000;
        phone.ticks(2);
        phone.solveByTouch(0);
        phone.waitFor(8);
        phone.ticks(2);
        assertEquals(15, s.time_saved);
        phone.tapLeftButton();
        phone.inPlay();
        assertEquals(1, Screen.currentPuzzle);
        assertEquals(35, s.update_time);
        phone.tapLeftButton();
        phone.waitFor(2);
        assertEquals(3, s.name_index);
        int banked = s.pos_time;
        Thread.sleep(2500);
        phone.tapRow(0);
        phone.inPlay();
        assertTrue("the countdown runs in the pause menu", s.new_time + s.con.sec2 < banked + 2);

        s.con.start -= 35000;
        phone.waitFor(7);
        assertTrue(s.time_out);
        assertEquals(1, Screen.level);
        phone.tapRightButton();
        phone.inPlay();
        assertFalse(s.time_out);
        assertEquals(0, Screen.currentPuzzle);
        assertEquals(20, s.update_time);

        s.con.start -= 20000;
        phone.waitFor(7);
        phone.tapLeftButton();
        phone.waitFor(2);
        assertEquals(0, s.name_index);
    }
}
