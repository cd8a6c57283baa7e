/*
 * Stand-in for VSERV_BCI_CLASS_000, the ad network's start and end ad. It shows no ad: at the
 * start it hands on to the game's own start, at the end it ends the MIDlet, as the ad does once
 * it is closed.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VSERV_BCI_CLASS_000 {

    MIDlet midlet;

    public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        ((GlowPuzzlePro) midlet).VSERV_BCI_orgApp_Start_001();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
