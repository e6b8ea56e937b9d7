// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the drawing base of screens; records fills and textured rects.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Gui {
    /** Every fill: {x1, y1, x2, y2, argb}. */
    public static final List<int[]> fills = new ArrayList<int[]>();
    /** Every textured rect: {x, y, u, v, w, h, argb of the current GL colour}. */
    public static final List<int[]> texturedRects = new ArrayList<int[]>();

    public float field_73735_i;

    public static void func_73734_a(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    /**
     * Draws and records nothing; the game fills a vertical gradient.
     */
    protected void func_73733_a(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
    }

    public void func_73729_b(int x, int y, int u, int v, int w, int h) {
        texturedRects.add(new int[] {x, y, u, v, w, h, currentColor()});
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_78261_a(text, x - font.func_78256_a(text) / 2, y, color);
    }

    /** The GL colour set by glColor4f, as ARGB. */
    static int currentColor() {
        float[] c = GL11.color;
        return (channel(c[3]) << 24) | (channel(c[0]) << 16) | (channel(c[1]) << 8) | channel(c[2]);
    }

    private static int channel(float f) {
        int v = Math.round(f * 255.0F);
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
