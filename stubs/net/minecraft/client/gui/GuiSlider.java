// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the options slider (value 0..1), without the options it may name.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.EnumOptions;

public class GuiSlider extends GuiButton {
    public float field_73751_j = 1.0F;
    public boolean field_73752_a;

    public GuiSlider(int id, int x, int y, EnumOptions option, String label, float value) {
        super(id, x, y, 150, 20, label);
        this.field_73751_j = value;
    }

    protected int func_73738_a(boolean mouseOver) {
        return 0;
    }

    private void valueFromMouse(int mx) {
        float v = (float) (mx - (field_73746_c + 4)) / (float) (field_73747_a - 8);
        if (v < 0.0F) {
            v = 0.0F;
        }
        if (v > 1.0F) {
            v = 1.0F;
        }
        field_73751_j = v;
    }

    /**
     * Dragging here only moves the stored value. The host's slider also writes the option to the
     * game settings and updates its label.
     */
    protected void func_73739_b(Minecraft mc, int mx, int my) {
        if (field_73748_h && field_73752_a) {
            valueFromMouse(mx);
        }
    }

    public boolean func_73736_c(Minecraft mc, int mx, int my) {
        if (super.func_73736_c(mc, mx, my)) {
            valueFromMouse(mx);
            field_73752_a = true;
            return true;
        }
        return false;
    }

    public void func_73740_a(int mx, int my) {
        field_73752_a = false;
    }
}
