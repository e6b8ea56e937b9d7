// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the player's inventory: 36 main slots (0..8 the hotbar) and the held slot.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Keeps the 36 main slots and fills, takes and empties them by index; unlike the host's inventory
 * it has no armour slots, so its size is 36 rather than 40, the usable check looks only at whether
 * the owner is dead and not at the asking player's distance, and the change notice does nothing.
 */
public class InventoryPlayer implements IInventory {

    public ItemStack[] field_70462_a = new ItemStack[36];
    /** The held hotbar slot. */
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /**
     * Adds a stack: first onto matching stacks that are not full, then into empty slots. The
     * stack's size drops by what went in; true when anything went in.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) return false;
        int before = stack.field_77994_a;
        int limit = Math.min(stack.func_77976_d(), func_70297_j_());
        if (stack.func_77985_e()) {
            for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
                ItemStack there = field_70462_a[i];
                if (there == null || !there.func_77969_a(stack) || !ItemStack.func_77970_a(there, stack)) continue;
                int n = Math.min(limit - there.field_77994_a, stack.field_77994_a);
                if (n <= 0) continue;
                there.field_77994_a += n;
                stack.field_77994_a -= n;
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] != null) continue;
            ItemStack put = stack.func_77946_l();
            put.field_77994_a = Math.min(limit, stack.field_77994_a);
            stack.field_77994_a -= put.field_77994_a;
            field_70462_a[i] = put;
        }
        if (stack.field_77994_a < before) func_70296_d();
        return stack.field_77994_a < before;
    }

    @Override public int func_70302_i_() { return field_70462_a.length; }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < field_70462_a.length ? field_70462_a[slot] : null;
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack there = func_70301_a(slot);
        if (there == null) return null;
        if (there.field_77994_a <= count) {
            field_70462_a[slot] = null;
            return there;
        }
        ItemStack taken = there.func_77979_a(count);
        if (there.field_77994_a == 0) field_70462_a[slot] = null;
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack there = func_70301_a(slot);
        if (there != null) field_70462_a[slot] = null;
        return there;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot >= 0 && slot < field_70462_a.length) field_70462_a[slot] = stack;
    }

    @Override public String func_70303_b() { return "container.inventory"; }
    @Override public boolean func_94042_c() { return false; }
    @Override public int func_70297_j_() { return 64; }
    @Override public void func_70296_d() {}
    @Override public boolean func_70300_a(EntityPlayer player) { return !field_70458_d.field_70128_L; }
    @Override public void func_70295_k_() {}
    @Override public void func_70305_f() {}
    @Override public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
