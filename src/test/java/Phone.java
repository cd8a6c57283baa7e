import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Starts the game in the headless emulator as the phone does, and drives its Screen by keys and
 * touch while the Screen's own thread runs. One Phone a test class: surefire gives each class a
 * JVM of its own.
 */
class Phone {

    static final String TOUCH = "org/microemu/device/large/device.xml";
    static final String KEYPAD = "keypad/device.xml";
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

    GlowPuzzlePro midlet;
    Screen screen;

    /**
     * Starts the MIDlet and waits until the logo and the splash have passed.
     */
    Phone(String device) throws Exception {
        new Thread(() -> Headless.main(new String[] {"--device", device, "--appclassloader", "system",
            "GlowPuzzlePro"})).start();
        screen = shown(Screen.class);
        midlet = (GlowPuzzlePro) MIDletBridge.getCurrentMIDlet();
        waitUntil(() -> screen.currentState == 9 || screen.currentState == 2, 15000);
    }

    /**
     * The first start shows the theme choice; its OK leads to the main menu.
     */
    static Phone atMainMenu(String device) throws Exception {
        Phone phone = new Phone(device);
        phone.soft(LEFT_SOFT);
        phone.waitFor(2);
        return phone;
    }

    /**
     * What the phone shows. It asks the MIDlet's own display and never makes one: a Display made
     * here before the MIDlet's would not be the one it shows its screens on.
     */
    Displayable current() {
        MIDlet shown = MIDletBridge.getCurrentMIDlet();
        MIDletAccess access = shown == null ? null : MIDletBridge.getMIDletAccess(shown);
        DisplayAccess display = access == null ? null : access.getDisplayAccess();
        return display == null ? null : display.getCurrent();
    }

    <T> T shown(Class<T> type) throws Exception {
        waitUntil(() -> type.isInstance(current()), 10000);
        return type.cast(current());
    }

    interface Condition {
        boolean holds();
    }

    static void waitUntil(Condition condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    void waitFor(int state) throws InterruptedException {
        waitUntil(() -> screen.currentState == state, 10000);
        assertEquals(state, screen.currentState);
    }

    /**
     * Lets the Screen's thread tick and paint a few times.
     */
    void ticks(int n) throws InterruptedException {
        Thread.sleep(65 * n);
    }

    void key(int gameAction) throws InterruptedException {
        screen.keyPressed(screen.getKeyCode(gameAction));
        ticks(1);
    }

    void soft(int code) throws InterruptedException {
        screen.keyPressed(code);
        ticks(1);
    }

    void tap(int x, int y) throws InterruptedException {
        screen.pointerPressed(x, y);
        ticks(1);
        screen.pointerReleased(x, y);
        ticks(1);
    }

    void tapLeftButton() throws InterruptedException {
        tap(18, 305);
    }

    void tapRightButton() throws InterruptedException {
        tap(222, 305);
    }

    /**
     * Row i of the menu on screen, where draw_mainmenu_option last put it.
     */
    int rowY(int i) throws InterruptedException {
        ticks(2);
        return (screen.getHeight() - screen.show_down) / 2 + screen.show_down - screen.final_out * 10 + i * 40
            - screen.add_pos + 10;
    }

    void tapRow(int i) throws InterruptedException {
        tap(120, rowY(i));
    }

    /**
     * Level number m (1-32) on the select page that shows it.
     */
    void tapLevel(int m) throws InterruptedException {
        ticks(2);
        tap(screen.LVL_X[m] + screen.LVL_DIFF / 3 + 13, screen.LVL_Y[m] + screen.LVL_DIFF / 6 + 13);
    }

    /**
     * A quick tap on dot {x, y} of the puzzle.
     */
    void tapDot(int[] dot) {
        int x = screen.DRAW_X + dot[0] * 45, y = screen.DRAW_Y + dot[1] * 42;
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
    }

    /**
     * Taps the puzzle's own list, the stroke that HINT shows.
     */
    void solveByTouch(int puzzle) {
        for (int[] dot : Constants.PUZZLE_VAL[puzzle]) {
            tapDot(dot);
        }
    }

    /**
     * Main menu, PLAY, CLASSIC: the puzzle select screen.
     */
    void toSelect() throws InterruptedException {
        tapRow(0);
        waitFor(2);
        tapRow(0);
        waitFor(3);
    }

    /**
     * Main menu, PLAY, TIME CHALLENGE: puzzle 1 against the clock.
     */
    void toTimeChallenge() throws InterruptedException {
        tapRow(0);
        waitFor(2);
        tapRow(1);
        inPlay();
    }

    /**
     * Waits for play and for its first paints, which choose the puzzle shown and start the timer.
     */
    void inPlay() throws InterruptedException {
        waitFor(6);
        ticks(2);
        waitUntil(() -> screen.con.start != 0, 3000);
    }

    /**
     * A first start on the touch phone, through the menus to classic puzzle 1.
     */
    static Phone playingPuzzleOne() throws Exception {
        Phone phone = atMainMenu(TOUCH);
        phone.toSelect();
        phone.tapLevel(1);
        phone.inPlay();
        return phone;
    }

    /**
     * The phone's screen as its last paints left it.
     */
    int[] shot() {
        Image display = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        int[] rgb = new int[display.getWidth() * display.getHeight()];
        display.getRGB(rgb, 0, display.getWidth(), 0, 0, display.getWidth(), display.getHeight());
        return rgb;
    }

    int pixel(int[] shot, int x, int y) {
        return shot[y * screen.getWidth() + x] & 0xFFFFFF;
    }

    /**
     * Pixel (x, y) once the screen shows colour, or after 3 s what it shows then.
     */
    int pixelBecomes(int x, int y, int colour) throws InterruptedException {
        waitUntil(() -> pixel(shot(), x, y) == colour, 3000);
        return pixel(shot(), x, y);
    }
}
