package noppes.npcs.quests;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Bring items. The item slots are edited in a server container (EnumGuiType.QuestItem), so the
 * client only carries them as the NBT list the server sent.
 */
public class QuestItem extends QuestInterface {

    public NBTTagList items = new NBTTagList();

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        // The list is written exactly as received; nothing here checks its entries.
        compound.func_74782_a("Items", items);
    }
}
