// Stand-in for Baubles: a backpack's contents, kept in the backpack stack's own tag (counts over 127 as "BigCount").
package ru.zeydie.baubles.commons.util;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class BackpackContents {
    public static final String TAG = "BackpackItems";
    public static final String BIG_COUNT = "BigCount";

    public static ItemStack[] readAll(ItemStack backpack, int count) {
        ItemStack[] out = new ItemStack[count];
        if (backpack == null || !backpack.func_77942_o() || !backpack.func_77978_p().func_74764_b(TAG)) {
            return out;
        }
        NBTTagList list = backpack.func_77978_p().func_74761_m(TAG);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = (NBTTagCompound) list.func_74743_b(i);
            int slot = entry.func_74762_e("Slot");
            if (slot < 0 || slot >= count) {
                continue;
            }
            ItemStack stack = ItemStack.func_77949_a(entry);
            if (stack != null && stack.func_77942_o() && stack.func_77978_p().func_74764_b(BIG_COUNT)) {
                stack.field_77994_a = stack.func_77978_p().func_74762_e(BIG_COUNT);
            }
            out[slot] = stack;
        }
        return out;
    }

    public static void writeAll(ItemStack backpack, ItemStack[] contents) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < contents.length; i++) {
            ItemStack stack = contents[i];
            if (stack == null) {
                continue;
            }
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74768_a("Slot", i);
            stack.func_77955_b(entry);
            if (stack.field_77994_a > Byte.MAX_VALUE) {
                NBTTagCompound tag = entry.func_74764_b("tag")
                        ? (NBTTagCompound) entry.func_74775_l("tag").func_74737_b() : new NBTTagCompound();
                tag.func_74768_a(BIG_COUNT, stack.field_77994_a);
                entry.func_74782_a("tag", tag);
            }
            list.func_74742_a(entry);
        }
        if (!backpack.func_77942_o()) {
            backpack.func_77982_d(new NBTTagCompound());
        }
        backpack.func_77978_p().func_74782_a(TAG, list);
    }
}
