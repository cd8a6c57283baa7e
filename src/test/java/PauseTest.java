import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {

    /**
     * The left soft key, the pause button and the phone hiding the app pause play and bank
     * its time, which counts again on RESUME, and the seconds paused do not count; SELECT PUZZLE
     * and HOME leave.
     */
    @Test
    public void pauseBanksTheTimeAndTheMenuActs() throws Exception {
        Phone phone = Phone.playingPuzzleOne();
        Screen s = phone.screen;
        s.con.start -= 3000;
        phone.soft(Phone.LEFT_SOFT);
        phone.waitFor(2);
        assertEquals(2, s.name_index);
        assertEquals(3, s.pos_time);
        Thread.sleep(2500);
        phone.key(Canvas.FIRE);
        phone.inPlay();
        assertEquals(3, s.new_time);
        assertTrue("the menu's seconds count", s.new_time + s.con.sec2 < 5);

        s.con.start -= 2000;
        phone.tapLeftButton();
        phone.waitFor(2);
        assertEquals(5, s.pos_time);
        phone.tapRow(0);
        phone.waitFor(6);
        s.hideNotify();
        assertEquals(2, s.currentState);
        int banked = s.pos_time;
        Thread.sleep(2500);
        s.showNotify();
        phone.tapRow(0);
        phone.inPlay();
        assertTrue("the hidden seconds count", s.new_time + s.con.sec2 < banked + 2);
        phone.solveByTouch(0);
        phone.waitFor(8);
        assertTrue(s.score >= 5);

        phone.tapLeftButton();
        phone.waitFor(6);
        phone.soft(Phone.LEFT_SOFT);
        phone.waitFor(2);
        phone.tapRow(2);
        phone.waitFor(3);
        phone.tapLevel(1);
        phone.waitFor(6);
        phone.soft(Phone.LEFT_SOFT);
        phone.waitFor(2);
        phone.tapRow(3);
        phone.waitFor(2);
        assertEquals(0, s.name_index);
        assertEquals(0, s.pos_time);
    }
}
