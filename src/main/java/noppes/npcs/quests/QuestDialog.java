package noppes.npcs.quests;

import net.minecraft.nbt.NBTTagCompound;

/** Read a dialog; -1 is no dialog chosen. */
public class QuestDialog extends QuestInterface {

    public int dialogId = -1;

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        // The value -1 is written as it is when no dialog is chosen.
        compound.func_74768_a("QuestDialog", dialogId);
    }
}
