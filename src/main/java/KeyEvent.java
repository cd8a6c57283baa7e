import javax.microedition.lcdui.Canvas;

/**
 * The phone's platform name and soft keys.
 */
public class KeyEvent {

    /**
     * "nokia" on a Nokia phone, else the platform in lower case ("" when the phone names none).
     */
    static String PLATFORM_NAME = "";

    public static void init(Canvas canvas) {
        String platform = System.getProperty("microedition.platform");
        PLATFORM_NAME = platform == null ? "" : platform.toLowerCase();
        if (PLATFORM_NAME.indexOf("nokia") >= 0) {
            PLATFORM_NAME = "nokia";
        }
    }

    /**
     * The soft key codes of Nokia, Sony Ericsson and most MIDP 2.0 phones, the emulator's among
     * them.
     */
    public static int getLeftSoftkeyCode(Canvas canvas) {
        return -6;
    }

    public static int getRightSoftkeyCode(Canvas canvas) {
        return -7;
    }
}
