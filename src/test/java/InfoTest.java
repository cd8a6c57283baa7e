/*
 * Opens INSTRUCTIONS and ABOUT by touch. ABOUT's scroll offset must go negative and keep falling,
 * and the right soft key returns to the main menu with it reset to 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InfoTest {

    /**
     * INSTRUCTIONS, and ABOUT, which scrolls; back returns to the main menu.
     */
    @Test
    public void instructionsAndScrollingAbout() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        Screen s = phone.screen;
        phone.tapRow(3);
        phone.waitFor(10);
        assertTrue(s.instruction);
        phone.tapRightButton();
        phone.waitFor(2);

        phone.tapRow(4);
        phone.waitFor(10);
        assertTrue(s.about);
        // Two samples three ticks apart show the text still moving up.
        phone.ticks(3);
        int scrolled = s.scroll;
        phone.ticks(3);
        assertTrue(scrolled < 0 && s.scroll < scrolled);
        phone.soft(Phone.RIGHT_SOFT);
        assertEquals(2, s.currentState);
        assertEquals(0, s.scroll);
    }
}
