package noppes.npcs.gui.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Вложенный экран: открывается поверх другого экрана мода (того, что был показан, когда
 * вложенный экран создан) и по close() возвращается к нему. Кнопки приходят в buttonEvent.
 */
public class SubGuiInterface extends GuiNPCInterface {

    public GuiScreen parent;

    public SubGuiInterface() {
        Minecraft mc = Minecraft.func_71410_x();
        // The parent is whatever screen is showing when this object is built, so the sub-screen
        // must be created before it replaces that screen.
        this.parent = mc == null ? null : mc.field_71462_r;
    }

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        buttonEvent(guibutton);
    }

    public void buttonEvent(GuiButton guibutton) {
    }

    @Override
    public void close() {
        // The focused field loses focus first, so its number is corrected and its screen notified
        // before save reads the values.
        GuiNpcTextField.unfocus();
        save();
        mc().func_71373_a(this.parent);
    }

    @Override
    public void save() {
    }
}
