/*
 * Stand-in for GTantra, the sprite and bitmap-font renderer the game was built with. Its art and
 * font files are not to be had: this draws the placeholder art instead. The sprite file is text,
 * one piece a line, "m" (module) or "f" (frame), its number, width, height and RRGGBB colour;
 * each piece is drawn as a rectangle of that colour. Fonts draw text with the phone's own font in
 * one light colour.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GTantra {

    static final int TEXT_COLOR = 0xF0F0E6;
    /**
     * "m12" or "f19" to {width, height, colour}.
     */
    Hashtable pieces = new Hashtable();
    Font font = Font.getDefaultFont();

    public static byte[] getFileByteData(String name) throws IOException {
        InputStream in = GTantra.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no resource " + name);
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            data.write(buffer, 0, n);
        }
        in.close();
        return data.toByteArray();
    }

    public void Load(byte[] data, boolean unused) {
        Vector lines = split(new String(data), '\n');
        for (int i = 0; i < lines.size(); i++) {
            String line = ((String) lines.elementAt(i)).trim();
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            }
            Vector word = split(line, ' ');
            pieces.put((String) word.elementAt(0) + word.elementAt(1), new int[] {
                Integer.parseInt((String) word.elementAt(2)), Integer.parseInt((String) word.elementAt(3)),
                Integer.parseInt((String) word.elementAt(4), 16)});
        }
    }

    /**
     * The pieces of s between the separators, empty ones included (CLDC has no String.split).
     */
    static Vector split(String s, char separator) {
        Vector pieces = new Vector();
        int start = 0;
        for (int end = s.indexOf(separator); end >= 0; end = s.indexOf(separator, start)) {
            pieces.addElement(s.substring(start, end));
            start = end + 1;
        }
        pieces.addElement(s.substring(start));
        return pieces;
    }

    /**
     * The placeholder strip holds no glyphs: the phone's small font draws the text, whose height
     * the game's line spacing fits.
     */
    public void LoadFont(byte[] data, String chars, int spaceWidth, int charHeight, boolean unused) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    /**
     * The fixed-width strips (digits, capitals) draw with the phone's fixed-width font, whose 7 px
     * digits the timer's layout expects.
     */
    public void LoadFont(byte[] data, String chars, boolean unused) {
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    int[] piece(String key) {
        int[] p = (int[]) pieces.get(key);
        return p == null ? new int[3] : p;
    }

    /**
     * A module's top left is at (x, y) whatever the transform.
     */
    public void DrawModule(Graphics g, int module, int x, int y, int transform) {
        int[] p = piece("m" + module);
        g.setColor(p[2]);
        g.fillRect(x, y, p[0], p[1]);
    }

    /**
     * A frame hangs from its anchor: transform bit 1 puts it left of x, bit 2 above y.
     */
    public void DrawFrame(Graphics g, int frame, int x, int y, int transform) {
        int[] p = piece("f" + frame);
        g.setColor(p[2]);
        g.fillRect((transform & 1) != 0 ? x - p[0] : x, (transform & 2) != 0 ? y - p[1] : y, p[0], p[1]);
    }

    public int getFrameWidth(int frame) {
        return piece("f" + frame)[0];
    }

    public int getFrameHeight(int frame) {
        return piece("f" + frame)[1];
    }

    /**
     * The phone's font is wider than the game's: text that would start left of the screen starts
     * at its edge.
     */
    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        int color = g.getColor();
        g.setColor(TEXT_COLOR);
        g.setFont(font);
        g.drawString(s, Math.max(x, 0), y, Graphics.TOP | Graphics.LEFT);
        g.setColor(color);
    }

    public int getStringWidth(String s) {
        return font.stringWidth(s);
    }

    public int getCharHeight() {
        return font.getHeight();
    }

    /**
     * Breaks lines at '^' and wraps words to width w. Anchor 7 centres each line and the whole
     * block in the box (x, y, w, h); anchor 0 starts at its top left.
     */
    public void drawPage(Graphics g, String s, int x, int y, int w, int h, int anchor) {
        Vector lines = new Vector();
        Vector paragraphs = split(s, '^');
        for (int i = 0; i < paragraphs.size(); i++) {
            wrap((String) paragraphs.elementAt(i), w, lines);
        }
        int top = anchor == 7 ? y + (h - lines.size() * getCharHeight()) / 2 : y;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int left = anchor == 7 ? x + (w - getStringWidth(line)) / 2 : x;
            drawString(g, line, left, top + i * getCharHeight(), 0);
        }
    }

    void wrap(String paragraph, int w, Vector lines) {
        String line = "";
        Vector words = split(paragraph, ' ');
        for (int i = 0; i < words.size(); i++) {
            String word = (String) words.elementAt(i);
            if (line.length() > 0 && getStringWidth(line + " " + word) > w) {
                lines.addElement(line);
                line = word;
            }
            else {
                line = line.length() == 0 ? word : line + " " + word;
            }
        }
        lines.addElement(line);
    }
}
