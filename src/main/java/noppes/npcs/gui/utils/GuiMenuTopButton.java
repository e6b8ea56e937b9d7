/*
 * Tab button sized to its translated label. A second constructor chains tabs left to right by
 * taking the previous button's x plus its width, and its y. Drawing is custom: an inactive tab is
 * drawn 2 px lower than the active one, and the active tab also refuses clicks through
 * func_73736_c.
 */
package noppes.npcs.gui.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;

/**
 * Вкладка над панелью экрана. Ширина — по подписи; вкладка, созданная от предыдущей,
 * встаёт сразу справа от неё. Активная вкладка выше остальных, светлее, с жёлтой
 * подписью, и на клик не отвечает.
 */
public class GuiMenuTopButton extends GuiNpcButton {

    public boolean active = false;

    public GuiMenuTopButton(int id, int x, int y, String label) {
        // Height is fixed at 20; only the width depends on the label.
        super(id, x, y, widthOf(label), 20, label);
    }

    public GuiMenuTopButton(int id, GuiButton previous, String label) {
        this(id, previous.field_73746_c + previous.field_73747_a, previous.field_73743_d, label);
    }

    private static int widthOf(String label) {
        // Measures the translated text when a font renderer exists, otherwise counts 6 px per
        // character. Both add 12 px of padding, so a 5-character label without a font gives 42.
        String text = translate(label);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71466_p != null) {
            return mc.field_71466_p.func_78256_a(text) + 12;
        }
        return text.length() * 6 + 12;
    }

    @Override
    public void func_73737_a(Minecraft mc, int mouseX, int mouseY) {
        // When field_73748_h is false the tab is not drawn at all.
        if (!this.field_73748_h) {
            return;
        }
        // Неактивная вкладка на 2 px ниже, поэтому активная выступает над остальными.
        int top = this.field_73743_d + (this.active ? 0 : 2);
        int right = this.field_73746_c + this.field_73747_a;
        int bottom = this.field_73743_d + this.field_73745_b;
        // Hover uses the shifted top, so the 2 px strip above an inactive tab does not count.
        boolean hover = mouseX >= this.field_73746_c && mouseY >= top && mouseX < right && mouseY < bottom;
        func_73734_a(this.field_73746_c, top, right, bottom, 0xFF000000);
        int fill = this.active ? 0xFFC6C6C6 : (hover ? 0xFF9A9AB0 : 0xFF7A7A7A);
        func_73734_a(this.field_73746_c + 1, top + 1, right - 1, bottom, fill);
        FontRenderer font = mc.field_71466_p;
        // Yellow when active, light grey when enabled, darker grey when disabled.
        int color = this.active ? 0xFFFFA0 : (this.field_73742_g ? 0xE0E0E0 : 0xA0A0A0);
        // The label is centred on the tab width and centred vertically in the visible body for 8
        // px tall text.
        font.func_78261_a(this.field_73744_e,
                this.field_73746_c + (this.field_73747_a - font.func_78256_a(this.field_73744_e)) / 2,
                top + (bottom - top - 8) / 2, color);
    }

    @Override
    public boolean func_73736_c(Minecraft mc, int mouseX, int mouseY) {
        // The active tab never reports a press, so clicking it does nothing.
        return !this.active && super.func_73736_c(mc, mouseX, mouseY);
    }
}
