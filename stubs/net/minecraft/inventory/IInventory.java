// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): an inventory of item stacks.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory {

    /** Number of slots. */
    int func_70302_i_();

    /** The stack in a slot (null when empty). */
    ItemStack func_70301_a(int slot);

    /** Takes up to count items from a slot. */
    ItemStack func_70298_a(int slot, int count);

    /** What a slot hands back when the inventory is closed. */
    ItemStack func_70304_b(int slot);

    /** Puts a stack (or null) into a slot. */
    void func_70299_a(int slot, ItemStack stack);

    /** The inventory's name. */
    String func_70303_b();

    /** Whether the name is already localized. */
    boolean func_94042_c();

    /** The most items a slot holds. */
    int func_70297_j_();

    /** Called when the content changed. */
    void func_70296_d();

    /** Whether the player may use it. */
    boolean func_70300_a(EntityPlayer player);

    /** Opened. */
    void func_70295_k_();

    /** Closed. */
    void func_70305_f();

    /** Whether the stack may go into the slot. */
    boolean func_94041_b(int slot, ItemStack stack);
}
