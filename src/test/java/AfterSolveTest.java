import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AfterSolveTest {

    /**
     * After a solve, next starts the next puzzle and replay the same one; the 31st solved
     * by touch opens the 32nd, and after the 32nd come the congratulations and the select screen.
     */
    @Test
    public void nextReplayAndTheLastPuzzle() throws Exception {
        Phone phone = Phone.playingPuzzleOne();
        Screen s = phone.screen;
        phone.solveByTouch(0);
        phone.waitFor(8);
        phone.tapLeftButton();
        phone.inPlay();
        assertEquals(1, Screen.currentPuzzle);
        phone.solveByTouch(1);
        phone.waitFor(8);
        phone.soft(Phone.RIGHT_SOFT);
        phone.waitFor(6);
        assertEquals(1, Screen.level);
        assertEquals(0, s.PUZZLE_ORDER_NO[1]);

        s.gs.setlevelLock(30, true);
        phone.soft(Phone.LEFT_SOFT);
        phone.waitFor(2);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
        phone.waitFor(3);
        phone.tap(190, 47);
        phone.tapLevel(31);
        phone.inPlay();
        phone.solveByTouch(30);
        phone.waitFor(8);
        assertTrue(new GameScore().getLevelLock(31));
        phone.tapLeftButton();
        phone.inPlay();
        assertEquals(31, Screen.currentPuzzle);
        phone.solveByTouch(31);
        phone.waitFor(8);
        assertEquals(32, Screen.level);
        phone.tapLeftButton();
        phone.waitFor(3);
        assertEquals(0, Screen.select_page);
    }
}
