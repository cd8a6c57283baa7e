import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    /**
     * The start ad hands on, logo, splash, then the theme choice the first time; once it
     * was offered, a new start goes to the main menu.
     */
    @Test
    public void firstStartOffersTheThemeThenTheMainMenu() throws Exception {
        Phone phone = new Phone(Phone.TOUCH);
        assertEquals(9, phone.screen.currentState);
        assertEquals(1, new GameScore().getsetthemevalue(0));

        Screen first = phone.screen;
        phone.midlet.startApp();
        Phone.waitUntil(() -> phone.current() != first, 5000);
        Screen again = phone.shown(Screen.class);
        assertNotSame(first, again);
        assertEquals(0, again.currentState);
        Phone.waitUntil(() -> again.currentState == 1, 10000);
        Phone.waitUntil(() -> again.currentState != 1, 10000);
        assertEquals(2, again.currentState);
        assertTrue(again.gs.getLevelLock(0));
    }
}
