/*
 * Checks the BASIC VERSION row, the third on the main menu, on two platforms. A Message listener
 * collects each text the emulator shows when the MIDlet asks the phone to open a page. The first
 * text must end with the default store page, and the second, from a restart under another platform
 * name, with that platform's page.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class BasicVersionTest {

    /**
     * BASIC VERSION asks the phone to open the store page, Nokia's on a Nokia phone.
     */
    @Test
    public void basicVersionOpensTheStorePage() throws Exception {
        Vector<String> shown = new Vector<String>();
        // Texts arrive from the emulator's threads, so the test polls the Vector's size and does
        // not read it once.
        Message.addListener((level, title, text, error) -> shown.add(text));
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        phone.tapRow(2);
        Phone.waitUntil(() -> shown.size() > 0, 5000);
        assertTrue(shown.get(0).endsWith("http://www.getjar.com/glowpuzzle"));
        assertEquals(2, phone.screen.currentState);

        // KeyEvent.init reads this property. startApp runs again, and the test waits until a
        // Screen other than the first is shown.
        System.setProperty("microedition.platform", "Nokia6300/07.21");
        Screen first = phone.screen;
        phone.midlet.startApp();
        Phone.waitUntil(() -> phone.current() != first, 5000);
        Screen nokia = phone.shown(Screen.class);
        Phone.waitUntil(() -> nokia.currentState == 2, 15000);
        nokia.keyPressed(nokia.getKeyCode(Canvas.DOWN));
        nokia.keyPressed(nokia.getKeyCode(Canvas.DOWN));
        nokia.keyPressed(nokia.getKeyCode(Canvas.FIRE));
        Phone.waitUntil(() -> shown.size() > 1, 5000);
        assertTrue(shown.get(1).endsWith("http://store.ovi.com/content/269033"));
    }
}
