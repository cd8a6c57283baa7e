import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TouchPlayTest {

    /**
     * Each tap over an unused line lights its dot; the whole structure lit is solved, with
     * its time kept as the best, and the next level unlocked and kept.
     */
    @Test
    public void tapsLightTheStructureUntilSolved() throws Exception {
        Phone phone = Phone.playingPuzzleOne();
        Screen s = phone.screen;
        int[][] dots = Constants.PUZZLE_VAL[0];
        phone.tapDot(dots[0]);
        phone.tapDot(dots[1]);
        assertTrue(s.PUZZLE_SIZE[0][dots[0][0]][dots[0][1]]);
        assertTrue(s.PUZZLE_SIZE[0][dots[1][0]][dots[1][1]]);
        assertTrue(Constants.CROSSED_PUZZLE_VAL[0][1][0]);
        assertFalse(s.failure);

        for (int i = 2; i < dots.length; i++) {
            phone.tapDot(dots[i]);
        }
        assertTrue(s.success);
        phone.waitFor(8);
        assertEquals(1, Screen.level);
        assertEquals(s.score, s.gs.getHighScore(0));
        assertTrue(new GameScore().getLevelLock(1));
        assertFalse(new GameScore().getLevelLock(2));
    }
}
