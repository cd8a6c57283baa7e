import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SelectPageTwoTest {

    /**
     * Page two shows levels 17-32: once puzzle 16 is solved, level 17 is open there and starts
     * puzzle 17.
     */
    @Test
    public void pageTwoStartsPuzzleSeventeen() throws Exception {
        Phone phone = Phone.atMainMenu(Phone.TOUCH);
        Screen s = phone.screen;
        s.gs.setlevelLock(16, true);
        phone.toSelect();
        phone.tap(190, 47);
        assertEquals(1, Screen.select_page);
        phone.tapLevel(17);
        phone.waitFor(6);
        assertEquals(16, Screen.level);
        phone.ticks(2);
        assertEquals(16, Screen.currentPuzzle);
    }
}
