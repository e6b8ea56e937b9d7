package noppes.npcs.NewFunction.controller;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Инвентарь-раздаватель наград волн.
 *
 * Предметы хранятся только в памяти, в массиве на 27 слотов; NBT здесь нет.
 * При закрытии окна содержимое слотов выдаётся игроку ({@code func_70304_b} забирает его из слота).
 */
public class WavesRewardInventory implements IInventory {

    /** Три ряда, как у стандартного сундука. */
    public static final int SIZE = 27;

    /**
     * Slots start empty and hold null; nothing fills them here, so the content comes only from
     * func_70299_a calls.
     */
    private final ItemStack[] items = new ItemStack[SIZE];

    @Override public int func_70302_i_() { return SIZE; }

    @Override
    public ItemStack func_70301_a(int i) {
        if (i < 0 || i >= SIZE) return null;
        return items[i];
    }

    @Override
    public ItemStack func_70298_a(int i, int count) {
        if (i < 0 || i >= SIZE || items[i] == null) return null;
        if (items[i].field_77994_a <= count) {
            ItemStack taken = items[i];
            items[i] = null;
            return taken;
        }
        // Splits count items off the stack in place, leaving the remainder in the slot; a slot
        // that reaches 0 is cleared so no zero-size stack lingers.
        ItemStack taken = items[i].func_77979_a(count);
        if (items[i].field_77994_a == 0) items[i] = null;
        return taken;
    }

    /**
     * Takes the slot's stack out when the window closes, so the container can hand it back to the
     * player.
     */
    @Override
    public ItemStack func_70304_b(int i) {
        ItemStack item = func_70301_a(i);
        func_70299_a(i, null);
        return item;
    }

    @Override
    public void func_70299_a(int i, ItemStack item) {
        // Out-of-range indices are ignored silently; a null item empties the slot.
        if (i >= 0 && i < SIZE) items[i] = item;
    }

    @Override public String func_70303_b() { return "Награда волны"; }
    @Override public boolean func_94042_c() { return true; }
    @Override public int func_70297_j_() { return 64; }
    @Override public void func_70296_d() {}
    @Override public boolean func_70300_a(EntityPlayer player) { return true; }
    @Override public void func_70295_k_() {}
    @Override public void func_70305_f() {}
    @Override public boolean func_94041_b(int i, ItemStack item) { return true; }
}
