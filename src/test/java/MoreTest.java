import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.twist.promotion.PromotionCanvas;

public class MoreTest {

    /**
     * MORE shows the promotion screen, and a key there returns to the game.
     */
    @Test
    public void moreShowsThePromotionAndComesBack() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        phone.tapRow(5);
        phone.shown(PromotionCanvas.class);
        MIDletBridge.getMIDletAccess(phone.midlet).getDisplayAccess().keyPressed(phone.screen.getKeyCode(Canvas.FIRE));
        assertSame(phone.screen, phone.shown(Screen.class));
    }
}
