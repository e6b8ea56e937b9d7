/*
 * Stores a kill objective's target name, empty by default, and count, 1 by default, under the
 * KillTarget and KillAmount keys.
 */
package noppes.npcs.quests;

import net.minecraft.nbt.NBTTagCompound;

/** Kill {@code amount} entities named {@code target}. */
public class QuestKill extends QuestInterface {

    public String target = "";
    public int amount = 1;

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        compound.func_74778_a("KillTarget", target);
        compound.func_74768_a("KillAmount", amount);
    }
}
