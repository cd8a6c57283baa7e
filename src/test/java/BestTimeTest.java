/*
 * Solves puzzle 1 three times with the timer pushed back 7, 3 and 9 seconds. GameScore stores 7,
 * replaces it with 3, and then keeps 3 although the score shows 9.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BestTimeTest {

    /**
     * The best time is the lowest: a faster solve replaces it, a slower one leaves it.
     */
    @Test
    public void onlyALowerTimeReplacesTheBest() throws Exception {
        Phone phone = Phone.playingPuzzleOne();
        Screen s = phone.screen;
        // inPlay has waited for start to be set, so moving it back 7000 ms makes the next samples
        // read 7 s; the ticks let the Screen sample it before the solve.
        s.con.start -= 7000;
        phone.ticks(2);
        phone.solveByTouch(0);
        phone.waitFor(8);
        assertEquals(7, s.score);
        assertEquals(7, s.gs.getHighScore(0));

        phone.tapRightButton();
        phone.inPlay();
        s.con.start -= 3000;
        phone.ticks(2);
        phone.solveByTouch(0);
        phone.waitFor(8);
        assertEquals(3, new GameScore().getHighScore(0));

        phone.tapRightButton();
        phone.inPlay();
        s.con.start -= 9000;
        phone.ticks(2);
        phone.solveByTouch(0);
        phone.waitFor(8);
        assertEquals(9, s.score);
        assertEquals(3, new GameScore().getHighScore(0));
    }
}
