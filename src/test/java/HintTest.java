import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HintTest {

    /**
     * HINT draws the solution a step at a time and then play goes on; back returns to play
     * at once.
     */
    @Test
    public void hintPlaysTheSolutionThenPlayGoesOn() throws Exception {
        Phone phone = Phone.playingPuzzleOne();
        Screen s = phone.screen;
        phone.tapDot(Constants.PUZZLE_VAL[0][0]);
        phone.soft(Phone.LEFT_SOFT);
        phone.waitFor(2);
        phone.tapRow(1);
        phone.waitFor(12);
        Phone.waitUntil(() -> s.loop_count == 3, 5000);
        assertEquals(12, s.currentState);
        Phone.waitUntil(() -> s.currentState != 12, 10000);
        assertEquals(6, s.currentState);
        assertEquals(1, s.PUZZLE_ORDER_NO[0]);

        phone.soft(Phone.LEFT_SOFT);
        phone.waitFor(2);
        phone.tapRow(1);
        phone.waitFor(12);
        phone.tapRightButton();
        assertEquals(6, s.currentState);
        assertEquals(1, s.loop_count);
    }
}
