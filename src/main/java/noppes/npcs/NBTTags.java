package noppes.npcs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** Lists kept in NBT the way the server writes them: one compound per entry. */
public class NBTTags {

    /** Each string becomes a compound with the key "Line", in list order. */
    public static NBTTagList nbtStringList(List<String> list) {
        NBTTagList nbttaglist = new NBTTagList();
        for (String s : list) {
            NBTTagCompound nbttagcompound = new NBTTagCompound();
            // The key "Line" must match the one getStringList reads.
            nbttagcompound.func_74778_a("Line", s);
            nbttaglist.func_74742_a(nbttagcompound);
        }
        return nbttaglist;
    }

    /** Reads back what {@link #nbtStringList} writes; a missing list gives an empty one. */
    public static ArrayList<String> getStringList(NBTTagList tagList) {
        ArrayList<String> list = new ArrayList<String>();
        // Null is accepted so an absent list reads as empty.
        if (tagList == null) return list;
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            // Every entry must be a compound; any other tag type throws ClassCastException.
            NBTTagCompound nbttagcompound = (NBTTagCompound) tagList.func_74743_b(i);
            list.add(nbttagcompound.func_74779_i("Line"));
        }
        return list;
    }
}
