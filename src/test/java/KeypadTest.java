/*
 * Reads pixels from the emulator's display image to check what the keypad device draws. The focus
 * strip follows DOWN, the select screen's bottom-left corner gains its label, and the cursor moves
 * with RIGHT. Its time challenge then runs 50 s.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class KeypadTest {

    /**
     * A keypad phone shows the focus strip on the menus, "S E L E C T" over the left soft
     * key on the select screen and the cursor in play; its time challenge runs 50 s.
     */
    @Test
    public void keypadShowsFocusSelectAndCursor() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.KEYPAD);
        Screen s = phone.screen;
        // 14 pixels above a row lies in that row's strip; row 0 starts focused, so its pixel is
        // the strip colour and row 1's is the background.
        int above0 = phone.rowY(0) - 14, above1 = phone.rowY(1) - 14;
        int strip = phone.pixel(phone.shot(), 30, above0);
        int background = phone.pixel(phone.shot(), 30, above1);
        assertNotEquals(strip, background);
        phone.key(Canvas.DOWN);
        assertEquals(strip, phone.pixelBecomes(30, above1, strip));
        assertEquals(background, phone.pixel(phone.shot(), 30, above0));

        phone.key(Canvas.UP);
        phone.key(Canvas.FIRE);
        phone.key(Canvas.FIRE);
        phone.waitFor(3);
        HashSet<Integer> colours = new HashSet<Integer>();
        // The select screen may still be drawing, so the corner's colours gather across shots
        // until more than two appear.
        Phone.waitUntil(() -> {
            int[] select = phone.shot();
            for (int x = 0; x < 37; x++) {
                for (int y = s.getHeight() - 30; y < s.getHeight(); y++) {
                    colours.add(phone.pixel(select, x, y));
                }
            }
            return colours.size() > 2;
        }, 3000);
        assertTrue(colours.size() > 2);

        phone.key(Canvas.FIRE);
        phone.inPlay();
        // Dots lie 45 pixels apart across and 42 down, so after RIGHT the cursor's colour appears
        // 45 pixels right and then leaves the old spot.
        int x = s.DRAW_X + s.point_x * 45 - 6, y = s.DRAW_Y + s.point_y * 42 - 2;
        int cursor = phone.pixel(phone.shot(), x, y);
        phone.key(Canvas.RIGHT);
        assertEquals(cursor, phone.pixelBecomes(x + 45, y, cursor));
        Phone.waitUntil(() -> phone.pixel(phone.shot(), x, y) != cursor, 3000);
        assertNotEquals(cursor, phone.pixel(phone.shot(), x, y));

        // Three DOWNs reach HOME on the pause menu, then PLAY and its second row, TIME CHALLENGE.
        phone.soft(Phone.LEFT_SOFT);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
        phone.waitFor(2);
        phone.key(Canvas.FIRE);
        phone.key(Canvas.DOWN);
        phone.key(Canvas.FIRE);
        phone.inPlay();
        assertEquals(50, s.update_time);
    }
}
