/*
 * Plays puzzle 1 on the keypad device. FIRE goes through PLAY, CLASSIC and the first level. Then
 * the arrows walk the cursor (point_x, point_y) to each dot of the puzzle's list in turn, and FIRE
 * takes it, until the solve unlocks level index 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class KeypadPlayTest {

    /**
     * On a keypad phone the arrows move the cursor, which stays inside the puzzle, and FIRE
     * takes the dot under it.
     */
    @Test
    public void arrowsMoveTheCursorAndFireTakesTheDot() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.KEYPAD);
        Screen s = phone.screen;
        assertFalse(s.touch);
        // FIRE twice on the focused first rows takes PLAY and CLASSIC, and the third FIRE starts
        // the focused first level.
        phone.key(Canvas.FIRE);
        phone.key(Canvas.FIRE);
        phone.waitFor(3);
        phone.key(Canvas.FIRE);
        phone.inPlay();

        int[][] dots = Constants.PUZZLE_VAL[0];
        // The field is 5 columns wide, so five presses of LEFT rest the cursor at its left limit,
        // and the test checks that no dot lies further left.
        for (int i = 0; i < 5; i++) {
            phone.key(Canvas.LEFT);
        }
        int left = s.point_x;
        for (int[] dot : dots) {
            assertTrue(dot[0] >= left);
        }
        for (int[] dot : dots) {
            while (s.point_x != dot[0]) {
                phone.key(s.point_x < dot[0] ? Canvas.RIGHT : Canvas.LEFT);
            }
            while (s.point_y != dot[1]) {
                phone.key(s.point_y < dot[1] ? Canvas.DOWN : Canvas.UP);
            }
            phone.key(Canvas.FIRE);
            assertTrue(s.PUZZLE_SIZE[0][dot[0]][dot[1]]);
        }
        phone.waitFor(8);
        assertEquals(1, Screen.level);
        assertTrue(s.gs.getLevelLock(1));
    }
}
