package noppes.npcs.quests;

import net.minecraft.nbt.NBTTagCompound;

/** Break {@code amount} blocks of the block named {@code block}. */
public class QuestBreakBlock extends QuestInterface {

    public String block = "";
    public int amount = 1;

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        // These key names form the stored format; renaming one changes what is written.
        compound.func_74778_a("BreakBlock", block);
        compound.func_74768_a("BreakAmount", amount);
    }
}
