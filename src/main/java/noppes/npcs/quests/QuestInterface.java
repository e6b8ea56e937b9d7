package noppes.npcs.quests;

import net.minecraft.nbt.NBTTagCompound;

/**
 * One objective of a quest. Each type keeps its own settings and writes them under its own keys.
 */
public abstract class QuestInterface {

    /**
     * Types write into a shared compound and each uses its own key names.
     */
    public abstract void writeEntityToNBT(NBTTagCompound compound);
}
