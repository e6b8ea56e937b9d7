/*
 * Wraps the host slider so that its parent screen, when it implements GuiSliderActionListener,
 * hears about drags, presses and releases; with any other parent the slider acts like the host's.
 */
package noppes.npcs.gui.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlider;
import net.minecraft.client.settings.EnumOptions;

/**
 * Ползунок мода: ползунок хоста, который сообщает своему экрану
 * (GuiSliderActionListener) о перетаскивании, нажатии и отпускании.
 */
public class GuiNpcSlider extends GuiSlider {

    private final GuiSliderActionListener listener;

    public GuiNpcSlider(GuiScreen parent, int id, int x, int y, EnumOptions option, String label, float value) {
        super(id, x, y, option, label, value);
        // The listener is fixed at construction; a parent that does not implement the interface
        // gives null and no callbacks.
        this.listener = parent instanceof GuiSliderActionListener ? (GuiSliderActionListener) parent : null;
    }

    @Override
    protected void func_73739_b(Minecraft mc, int mouseX, int mouseY) {
        super.func_73739_b(mc, mouseX, mouseY);
        // A drag is reported only after the host has drawn, and only while its field_73752_a flag
        // is set.
        if (this.field_73752_a && this.listener != null) {
            this.listener.mouseDragged(this);
        }
    }

    @Override
    public boolean func_73736_c(Minecraft mc, int mouseX, int mouseY) {
        // A press outside the slider is not reported.
        if (!super.func_73736_c(mc, mouseX, mouseY)) {
            return false;
        }
        if (this.listener != null) {
            this.listener.mousePressed(this);
        }
        return true;
    }

    @Override
    public void func_73740_a(int mouseX, int mouseY) {
        super.func_73740_a(mouseX, mouseY);
        // Release is reported on every call, even without a matching press.
        if (this.listener != null) {
            this.listener.mouseReleased(this);
        }
    }
}
