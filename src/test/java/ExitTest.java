import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    /**
     * The right soft key on the main menu runs the end ads, and the MIDlet ends.
     */
    @Test
    public void rightSoftKeyEndsTheMidlet() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        phone.soft(Phone.RIGHT_SOFT);
        Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != phone.midlet, 5000);
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
