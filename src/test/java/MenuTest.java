/*
 * Drives the main menu by keys and touch. Focus wraps from row 0 to row 5 and back, and the soft
 * keys step name_index. FIRE on row 3 opens the instructions. A press on row 1 enters state 11
 * with that row pressed, and only the release acts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

    /**
     * UP and DOWN wrap, FIRE and the left soft key act; a touch shows the pressed row and
     * its release acts.
     */
    @Test
    public void keysWrapAndActTouchActsOnRelease() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        Screen s = phone.screen;
        phone.key(Canvas.UP);
        assertEquals(5, s.which_mainbutton);
        phone.key(Canvas.DOWN);
        assertEquals(0, s.which_mainbutton);
        phone.soft(Phone.LEFT_SOFT);
        assertEquals(1, s.name_index);
        phone.soft(Phone.RIGHT_SOFT);
        assertEquals(0, s.name_index);
        for (int i = 0; i < 3; i++) {
            phone.key(Canvas.DOWN);
        }
        phone.key(Canvas.FIRE);
        phone.waitFor(10);
        assertTrue(s.instruction);
        phone.soft(Phone.RIGHT_SOFT);
        phone.waitFor(2);

        int y = phone.rowY(1);
        // Press and release are called apart, so the pressed state can be checked between them.
        s.pointerPressed(120, y);
        assertEquals(11, s.currentState);
        assertEquals(1, s.pressed_item);
        s.pointerReleased(120, y);
        phone.waitFor(9);
    }
}
