import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ThemeTest {

    /**
     * LEFT and RIGHT step through the themes and wrap, a tap picks a thumbnail, each choice
     * is saved, and OK keeps the theme on screen whichever way it was picked.
     */
    @Test
    public void arrowsAndTapsChooseAndSaveTheTheme() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        Screen s = phone.screen;
        phone.tapRow(1);
        phone.waitFor(9);
        phone.key(Canvas.RIGHT);
        assertEquals(1, s.theme_type);
        assertEquals(1, new GameScore().getthemevalue(0));
        phone.key(Canvas.LEFT);
        phone.key(Canvas.LEFT);
        assertEquals(2, s.theme_type);
        assertEquals(2, new GameScore().getthemevalue(0));

        phone.tap(50, s.getHeight() / 2);
        assertEquals(0, s.theme_type);
        phone.soft(Phone.LEFT_SOFT);
        phone.waitFor(2);
        assertEquals(0, s.theme_type);
        assertEquals(0, new GameScore().getthemevalue(0));

        phone.tapRow(1);
        phone.waitFor(9);
        phone.tap(190, s.getHeight() / 2);
        phone.tapLeftButton();
        phone.waitFor(2);
        assertEquals(2, new GameScore().getthemevalue(0));
    }
}
