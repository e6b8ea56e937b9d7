// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a screen over a container (slots drawn, shift-click moves a stack).
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public abstract class GuiContainer extends GuiScreen {
    public Container field_74193_d;
    public int field_74194_b = 176;
    public int field_74195_c = 166;
    public int field_74198_m;
    public int field_74197_n;

    public GuiContainer(Container container) {
        this.field_74193_d = container;
    }

    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_74198_m = (this.field_73880_f - this.field_74194_b) / 2;
        this.field_74197_n = (this.field_73881_g - this.field_74195_c) / 2;
    }

    protected abstract void func_74185_a(float partialTicks, int mx, int my);

    protected void func_74189_g(int mx, int my) {
    }

    public void func_73863_a(int mx, int my, float partialTicks) {
        func_73873_v_();
        func_74185_a(partialTicks, mx, my);
        super.func_73863_a(mx, my, partialTicks);
        Slot hovered = slotAt(mx, my);
        if (hovered != null) {
            int x = field_74198_m + hovered.field_75223_e;
            int y = field_74197_n + hovered.field_75221_f;
            func_73733_a(x, y, x + 16, y + 16, 0x80FFFFFF, 0x80FFFFFF);
        }
        func_74189_g(mx, my);
    }

    private Slot slotAt(int mx, int my) {
        int index = slotIndexAt(mx, my);
        return index < 0 ? null : (Slot) field_74193_d.field_75151_b.get(index);
    }

    private int slotIndexAt(int mx, int my) {
        for (int i = 0; i < field_74193_d.field_75151_b.size(); i++) {
            Slot slot = (Slot) field_74193_d.field_75151_b.get(i);
            int x = mx - field_74198_m;
            int y = my - field_74197_n;
            if (x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17 && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Here only a shift-click with the left or right button moves anything, and it goes straight
     * through the container. The host sends every slot click through the player controller.
     */
    protected void func_73864_a(int mx, int my, int button) {
        super.func_73864_a(mx, my, button);
        int index = slotIndexAt(mx, my);
        if (index < 0 || (button != 0 && button != 1) || !func_73877_p()) {
            return;
        }
        // Shift-click: the container moves the stack; the host repeats while the same item keeps coming back.
        Slot slot = (Slot) field_74193_d.field_75151_b.get(index);
        for (int tries = 0; tries < 64; tries++) {
            ItemStack moved = field_74193_d.func_82846_b(field_73882_e.field_71439_g, index);
            if (moved == null) {
                break;
            }
            ItemStack left = slot.func_75211_c();
            if (left == null || left.field_77993_c != moved.field_77993_c) {
                break;
            }
        }
    }

    /**
     * Only Escape closes the screen here, and the container is not closed. The host also closes on
     * the inventory key, and it closes through the player.
     */
    protected void func_73869_a(char c, int key) {
        if (key == 1) {
            field_73882_e.func_71373_a(null);
        }
    }

    public boolean func_73868_f() {
        return false;
    }
}
