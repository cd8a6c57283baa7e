/*
 * Stand-in for the maker's cross-promotion screen (MORE). It has no catalogue to show: it names
 * what it was asked for and goes back to the calling screen on any key or tap.
 */
package com.twist.promotion;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class PromotionCanvas extends Canvas {

    MIDlet midlet;
    Canvas caller;
    String[] lines;

    public PromotionCanvas(MIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public void callpromotion(Canvas caller, MIDlet midlet, String a, String b, String c, String d) {
        this.caller = caller;
        lines = new String[] {"MORE", a, b, c, d, "Press any key"};
        Display.getDisplay(midlet).setCurrent(this);
    }

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], getWidth() / 2, getHeight() / 3 + i * 2 * g.getFont().getHeight(),
                Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected void keyPressed(int key) {
        Display.getDisplay(midlet).setCurrent(caller);
    }

    protected void pointerReleased(int x, int y) {
        Display.getDisplay(midlet).setCurrent(caller);
    }
}
