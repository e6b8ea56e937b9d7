// Stand-in for Baubles: a player's bauble inventory (one slot per bauble type), kept as NBT when saved or synced.
package ru.zeydie.baubles.commons.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import ru.zeydie.baubles.api.BaubleType;

public class InventoryBaubles implements IInventory {
    private final ItemStack[] stacks = new ItemStack[BaubleType.values().length];

    public int func_70302_i_() { return stacks.length; }
    public ItemStack func_70301_a(int i) { return i >= 0 && i < stacks.length ? stacks[i] : null; }
    public ItemStack func_70298_a(int i, int count) { return func_70301_a(i) == null ? null : func_70301_a(i).func_77979_a(count); }
    public ItemStack func_70304_b(int i) { return null; }
    public void func_70299_a(int i, ItemStack stack) { stacks[i] = stack; }
    public String func_70303_b() { return "Baubles"; }
    public boolean func_94042_c() { return false; }
    public int func_70297_j_() { return 1; }
    public void func_70296_d() { }
    public boolean func_70300_a(EntityPlayer who) { return true; }
    public void func_70295_k_() { }
    public void func_70305_f() { }
    public boolean func_94041_b(int i, ItemStack stack) { return true; }

    public NBTTagCompound writeNBT(NBTTagCompound tag) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i] != null) {
                NBTTagCompound entry = stacks[i].func_77955_b(new NBTTagCompound());
                entry.func_74768_a("Slot", i);
                list.func_74742_a(entry);
            }
        }
        tag.func_74782_a("Baubles", list);
        return tag;
    }

    public void readNBT(NBTTagCompound tag) {
        java.util.Arrays.fill(stacks, null);
        NBTTagList list = tag.func_74761_m("Baubles");
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = (NBTTagCompound) list.func_74743_b(i);
            stacks[entry.func_74762_e("Slot")] = ItemStack.func_77949_a(entry);
        }
    }
}
