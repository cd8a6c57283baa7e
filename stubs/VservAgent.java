/*
 * Stand-in for VservAgent, the ad network's analytics agent. It has no server to report to, so
 * it records nothing.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservAgent {

    public VservAgent(MIDlet midlet, Hashtable config) {
    }

    public void showAtStart() {
    }

    public void showAtEnd() {
    }
}
