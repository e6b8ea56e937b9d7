// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the font; measures text (6 px a char) and records what is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** One piece of text drawn through the font. */
    public static class Drawn {
        public final String text;
        public final int x;
        public final int y;
        public final int color;
        public final boolean shadow;

        public Drawn(String text, int x, int y, int color, boolean shadow) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
            this.shadow = shadow;
        }

        public String toString() {
            return "\"" + text + "\" at " + x + "," + y + " colour " + Integer.toHexString(color) + (shadow ? " (shadow)" : "");
        }
    }

    /**
     * Every char is 6 px here; the game measures each glyph from its font texture.
     */
    public static final int CHAR_WIDTH = 6;

    public int field_78288_b = 9;
    public final List<Drawn> drawn = new ArrayList<Drawn>();

    public FontRenderer() {
    }

    /** Draws with a shadow; returns the x where the text ends. */
    public int func_78261_a(String text, int x, int y, int color) {
        return draw(text, x, y, color, true);
    }

    /** Draws without a shadow; returns the x where the text ends. */
    public int func_78276_b(String text, int x, int y, int color) {
        return draw(text, x, y, color, false);
    }

    private int draw(String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        drawn.add(new Drawn(text, x, y, color, shadow));
        return x + func_78256_a(text) + (shadow ? 1 : 0);
    }

    /** Width in pixels; a "\u00a7x" formatting pair has no width. */
    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else if (c != '\u00a7') {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    /** The longest start of the text whose width is at most the given width. */
    public String func_78269_a(String text, int width) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                out.append(c).append(text.charAt(i + 1));
                i++;
                continue;
            }
            if (used + CHAR_WIDTH > width) {
                break;
            }
            used += CHAR_WIDTH;
            out.append(c);
        }
        return out.toString();
    }

    /** Every text drawn so far, joined by new lines (for reading a run). */
    public String allText() {
        StringBuilder b = new StringBuilder();
        for (Drawn d : drawn) {
            b.append(d.text).append('\n');
        }
        return b.toString();
    }
}
