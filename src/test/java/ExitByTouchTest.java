import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitByTouchTest {

    /**
     * The cancel button on the main menu shows the exit screen, which ends the MIDlet.
     */
    @Test
    public void cancelButtonEndsTheMidlet() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        phone.tapRightButton();
        Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != phone.midlet, 5000);
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
