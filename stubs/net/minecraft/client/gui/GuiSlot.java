// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a scrolling list of rows (click, double click, drag scroll, scroll buttons).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Mouse;

public abstract class GuiSlot {
    private final Minecraft mc;
    private final int width;
    private final int height;
    protected int field_77231_b;
    protected int field_77232_c;
    protected final int field_77229_d;
    private float amountScrolled;
    private float initialClickY = -1.0F;
    private int selectedElement = -1;
    private long lastClicked;

    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        this.mc = mc;
        this.width = width;
        this.height = height;
        this.field_77231_b = top;
        this.field_77232_c = bottom;
        this.field_77229_d = slotHeight;
    }

    protected abstract int func_77217_a();

    protected abstract void func_77213_a(int index, boolean doubleClick);

    protected abstract boolean func_77218_a(int index);

    protected abstract void func_77221_c();

    protected abstract void func_77214_a(int index, int x, int y, int slotHeight, Tessellator tessellator);

    /**
     * This stub drops the button ids. The host's list stores them and scrolls when either button
     * is pressed.
     */
    public void func_77220_a(int upId, int downId) {
    }

    private int contentHeight() {
        return func_77217_a() * field_77229_d;
    }

    private void clamp() {
        int max = contentHeight() - (field_77232_c - field_77231_b - 4);
        if (max < 0) {
            max /= 2;
        }
        if (amountScrolled < 0.0F) {
            amountScrolled = 0.0F;
        }
        if (amountScrolled > max) {
            amountScrolled = max < 0 ? 0 : max;
        }
    }

    public int func_77210_c(int mx, int my) {
        int left = width / 2 - 110;
        int right = width / 2 + 110;
        int rowY = my - field_77231_b - 4 + (int) amountScrolled;
        int index = rowY / field_77229_d;
        if (mx >= left && mx <= right && rowY >= 0 && index >= 0 && index < func_77217_a()) {
            return index;
        }
        return -1;
    }

    public void func_77211_a(int mx, int my, float partialTicks) {
        if (Mouse.isButtonDown(0)) {
            if (initialClickY == -1.0F) {
                if (my >= field_77231_b && my <= field_77232_c) {
                    int index = func_77210_c(mx, my);
                    if (index >= 0) {
                        long now = System.currentTimeMillis();
                        boolean doubleClick = index == selectedElement && now - lastClicked < 250L;
                        func_77213_a(index, doubleClick);
                        selectedElement = index;
                        lastClicked = now;
                    }
                    initialClickY = my;
                } else {
                    initialClickY = -2.0F;
                }
            } else if (initialClickY >= 0.0F) {
                amountScrolled -= my - initialClickY;
                initialClickY = my;
            }
        } else {
            initialClickY = -1.0F;
        }
        clamp();

        func_77221_c();
        // This stub draws only the rows and the selection boxes. The host's list also draws the
        // tiled background, the scrollbar and the shaded top and bottom edges.
        Tessellator tessellator = Tessellator.field_78398_a;
        int x = width / 2 - 92 - 16;
        int top = field_77231_b + 4 - (int) amountScrolled;
        for (int i = 0; i < func_77217_a(); i++) {
            int y = top + i * field_77229_d;
            int h = field_77229_d - 4;
            if (y <= field_77232_c && y + h >= field_77231_b) {
                if (func_77218_a(i)) {
                    Gui.func_73734_a(x - 2, y - 2, x + 220 - 2, y + h + 2, 0xFF808080);
                }
                func_77214_a(i, x, y, h, tessellator);
            }
        }
    }
}
