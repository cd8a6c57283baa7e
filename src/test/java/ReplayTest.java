import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ReplayTest {

    /**
     * Replay, by the right soft key or its button, clears the puzzle in play and starts it
     * again on a new timer.
     */
    @Test
    public void replayStartsThePuzzleAgain() throws Exception {
        Phone phone = Phone.playingPuzzleOne();
        Screen s = phone.screen;
        int[][] dots = Constants.PUZZLE_VAL[0];
        phone.tapDot(dots[0]);
        phone.tapDot(dots[1]);
        ContestTimer timer = s.con;
        phone.soft(Phone.RIGHT_SOFT);
        assertEquals(6, s.currentState);
        assertEquals(0, s.PUZZLE_ORDER_NO[0]);
        assertFalse(s.PUZZLE_SIZE[0][dots[0][0]][dots[0][1]]);
        assertFalse(Constants.CROSSED_PUZZLE_VAL[0][1][0]);
        assertFalse(timer == s.con);

        phone.tapDot(dots[0]);
        phone.tapDot(dots[1]);
        phone.tapRightButton();
        assertEquals(6, s.currentState);
        assertEquals(0, s.PUZZLE_ORDER_NO[0]);
        assertEquals(0, Screen.level);
    }
}
