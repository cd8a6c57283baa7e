import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SelectTest {

    /**
     * Puzzles 1-16 and 17-32 on two pages, a locked level refuses a tap and a key, an
     * unlocked one starts by FIRE or by a tap.
     */
    @Test
    public void lockedLevelsRefuseUnlockedOnesStart() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        Screen s = phone.screen;
        phone.toSelect();
        assertEquals(0, Screen.select_page);
        phone.tapLevel(2);
        phone.ticks(3);
        assertEquals(3, s.currentState);
        phone.key(Canvas.RIGHT);
        assertEquals(0, s.right_count);

        phone.tap(190, 47);
        assertEquals(1, Screen.select_page);
        phone.tapLevel(17);
        phone.ticks(3);
        assertEquals(3, s.currentState);
        phone.tap(48, 47);
        assertEquals(0, Screen.select_page);

        phone.key(Canvas.FIRE);
        phone.waitFor(6);
        assertEquals(0, Screen.level);
    }
}
