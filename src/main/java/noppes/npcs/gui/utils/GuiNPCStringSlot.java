/*
 * Shows a fixed list of strings as a scrolling slot list over its parent screen, tracking one
 * selected string or, with multiSelect, a toggled set of strings. The host slot class asks for the
 * row count, click handling, selection state and drawing of each row through the overridden
 * methods. A double click is passed on to the parent only when it is a GuiNPCInterface.
 */
package noppes.npcs.gui.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.renderer.Tessellator;

import noppes.npcs.EntityNPCInterface;

/**
 * Список строк во весь экран (слот хоста). Клик выбирает строку (selected), двойной клик
 * вызывает doubleClicked() у экрана. Строки идут в том порядке, в каком переданы.
 */
public class GuiNPCStringSlot extends GuiSlot {

    private final List<String> list;
    private final GuiScreen parent;
    private final boolean multiSelect;
    private final int width;
    public String selected;
    /**
     * Holds values, not row indexes, so duplicate strings toggle and highlight together.
     */
    private final HashSet<String> selectedList = new HashSet<String>();

    public GuiNPCStringSlot(Vector<String> list, GuiScreen parent, EntityNPCInterface npc, boolean multiSelect, int slotHeight) {
        // The host is given the parent's full width and height, 32, and the parent height minus
        // 64; a parent 240 high gives 32 and 176.
        super(Minecraft.func_71410_x(), parent.field_73880_f, parent.field_73881_g, 32, parent.field_73881_g - 64, slotHeight);
        // Copied, so later changes to the passed Vector do not reach the rows.
        this.list = new ArrayList<String>(list);
        this.parent = parent;
        this.multiSelect = multiSelect;
        this.width = parent.field_73880_f;
    }

    @Override
    protected int func_77217_a() {
        return this.list.size();
    }

    @Override
    protected void func_77213_a(int index, boolean doubleClick) {
        // Out-of-range clicks are ignored before any state changes.
        if (index < 0 || index >= this.list.size()) {
            return;
        }
        this.selected = this.list.get(index);
        // remove returning true means the string was already chosen, so a second click on "a"
        // unselects it while selected still reads "a".
        if (this.multiSelect && !this.selectedList.remove(this.selected)) {
            this.selectedList.add(this.selected);
        }
        if (doubleClick && this.parent instanceof GuiNPCInterface) {
            ((GuiNPCInterface) this.parent).doubleClicked();
        }
    }

    @Override
    protected boolean func_77218_a(int index) {
        String value = this.list.get(index);
        if (this.multiSelect) {
            return this.selectedList.contains(value);
        }
        // Single selection compares by value, so every row equal to selected is highlighted.
        return value.equals(this.selected);
    }

    @Override
    protected void func_77221_c() {
        this.parent.func_73873_v_();
    }

    @Override
    protected void func_77214_a(int index, int x, int y, int slotHeight, Tessellator tessellator) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        String text = this.list.get(index);
        // Selected rows draw yellow and the others draw white.
        int color = func_77218_a(index) ? 0xFFFF55 : 0xFFFFFF;
        // Text is centred on the parent's width: at width 320 a 40 px string starts at x 140.
        font.func_78261_a(text, this.width / 2 - font.func_78256_a(text) / 2, y + 3, color);
    }
}
