// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a screen button.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * A button that hit-tests its rectangle and draws only its centred label.
 */
public class GuiButton extends Gui {
    public int field_73747_a;
    public int field_73745_b;
    public int field_73746_c;
    public int field_73743_d;
    public String field_73744_e;
    public int field_73741_f;
    public boolean field_73742_g = true;
    public boolean field_73748_h = true;
    protected boolean hovered;

    public GuiButton(int id, int x, int y, String label) {
        this(id, x, y, 200, 20, label);
    }

    public GuiButton(int id, int x, int y, int width, int height, String label) {
        this.field_73741_f = id;
        this.field_73746_c = x;
        this.field_73743_d = y;
        this.field_73747_a = width;
        this.field_73745_b = height;
        this.field_73744_e = label;
    }

    /** 0 disabled, 1 normal, 2 under the mouse. */
    protected int func_73738_a(boolean mouseOver) {
        if (!field_73742_g) {
            return 0;
        }
        return mouseOver ? 2 : 1;
    }

    protected boolean inside(int mx, int my) {
        return mx >= field_73746_c && my >= field_73743_d && mx < field_73746_c + field_73747_a && my < field_73743_d + field_73745_b;
    }

    public void func_73737_a(Minecraft mc, int mx, int my) {
        if (!field_73748_h) {
            return;
        }
        hovered = inside(mx, my);
        int state = func_73738_a(hovered);
        // Unlike the game's button, no button texture is drawn before this hook, so only the label
        // is drawn.
        func_73739_b(mc, mx, my);
        int color = 0xE0E0E0;
        if (!field_73742_g) {
            color = 0xA0A0A0;
        } else if (state == 2) {
            color = 0xFFFFA0;
        }
        func_73732_a(mc.field_71466_p, field_73744_e, field_73746_c + field_73747_a / 2, field_73743_d + (field_73745_b - 8) / 2, color);
    }

    protected void func_73739_b(Minecraft mc, int mx, int my) {
    }

    public void func_73740_a(int mx, int my) {
    }

    public boolean func_73736_c(Minecraft mc, int mx, int my) {
        return field_73742_g && field_73748_h && inside(mx, my);
    }
}
