/*
 * Base for mod screens built on a GuiContainer. It keeps the NPC, a title and an Esc flag, and
 * sends every close through save(). Its key handler does not call the container's own, so Esc does
 * nothing unless closeOnEsc is set, and all other keys are ignored.
 */
package noppes.npcs.gui.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;

import noppes.npcs.EntityNPCInterface;

/**
 * Основа экранов мода с контейнером (слотами). Esc закрывает экран только при
 * closeOnEsc; close() сохраняет и закрывает.
 */
public abstract class GuiContainerNPCInterface extends GuiContainer {

    public EntityNPCInterface npc;
    public String title = "";
    public boolean closeOnEsc = false;

    public GuiContainerNPCInterface(EntityNPCInterface npc, Container container) {
        super(container);
        this.npc = npc;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The button list is emptied after the container's init, so subclasses add their buttons
        // to a clean list on each init.
        this.field_73887_h.clear();
    }

    public void addButton(GuiNpcButton button) {
        this.field_73887_h.add(button);
    }

    @Override
    protected void func_73869_a(char c, int key) {
        if (key == 1 && this.closeOnEsc) {
            close();
        }
    }

    /** Сохраняет и закрывает экран. */
    public void close() {
        save();
        // Falls back to the global client instance when this screen has not been given one yet.
        Minecraft mc = this.field_73882_e != null ? this.field_73882_e : Minecraft.func_71410_x();
        mc.func_71373_a(null);
    }

    public abstract void save();
}
