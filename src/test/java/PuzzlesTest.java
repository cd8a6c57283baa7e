import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;

public class PuzzlesTest {

    /**
     * All 32 puzzles keep the rules: dots on the 5×7 field, each line between neighbours across,
     * down or diagonally, no line twice, at most 47 entries, harder as they go.
     */
    @Test
    public void everyPuzzleKeepsTheRules() {
        assertEquals(32, Constants.PUZZLE_VAL.length);
        for (int p = 0; p < 32; p++) {
            int[][] dots = Constants.PUZZLE_VAL[p];
            assertTrue(dots.length <= 47);
            if (p > 0) {
                assertTrue(dots.length > Constants.PUZZLE_VAL[p - 1].length);
            }
            HashSet<String> lines = new HashSet<String>();
            for (int i = 0; i < dots.length; i++) {
                assertTrue(dots[i][0] >= 0 && dots[i][0] <= 4 && dots[i][1] >= 0 && dots[i][1] <= 6);
                if (i > 0) {
                    int dx = Math.abs(dots[i][0] - dots[i - 1][0]), dy = Math.abs(dots[i][1] - dots[i - 1][1]);
                    assertTrue(dx <= 1 && dy <= 1 && dx + dy > 0);
                    int a = dots[i][0] * 10 + dots[i][1], b = dots[i - 1][0] * 10 + dots[i - 1][1];
                    assertTrue(lines.add(Math.min(a, b) + "-" + Math.max(a, b)));
                }
            }
        }
    }

    /**
     * Each puzzle's hint, its own list, solves it when tapped: a time challenge through all 32.
     */
    @Test
    public void everyHintSolvesItsPuzzle() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        Screen s = phone.screen;
        phone.toTimeChallenge();
        for (int p = 0; p < 32; p++) {
            assertEquals(p, Screen.currentPuzzle);
            phone.solveByTouch(p);
            assertFalse(s.failure);
            phone.waitFor(8);
            if (p < 31) {
                phone.tapLeftButton();
                phone.inPlay();
            }
        }
        assertEquals(32, Screen.level);
    }
}
