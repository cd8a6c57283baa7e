import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WrongMoveTest {

    /**
     * A line taken twice fails, and so does a move to a dot no line leads to; the wrong
     * line flashes, then Game Over offers a retry and the way back to the select screen.
     */
    @Test
    public void wrongMovesFailThenRetryOrBack() throws Exception {
        Phone phone = Phone.playingPuzzleOne();
        Screen s = phone.screen;
        int[][] dots = Constants.PUZZLE_VAL[0];
        phone.tapDot(dots[0]);
        phone.tapDot(dots[1]);
        phone.tapDot(dots[0]);
        assertTrue(s.failure);
        phone.ticks(3);
        assertEquals(6, s.currentState);
        phone.waitFor(7);

        phone.tapRightButton();
        phone.waitFor(6);
        assertEquals(0, s.PUZZLE_ORDER_NO[0]);
        phone.tapDot(dots[0]);
        phone.tapDot(dots[2]);
        assertTrue(s.failure);
        phone.waitFor(7);

        phone.tapLeftButton();
        phone.waitFor(3);
    }
}
