/*
 * Stores the location name, empty by default, under the NBT key QuestLocation.
 */
package noppes.npcs.quests;

import net.minecraft.nbt.NBTTagCompound;

/** Reach the location with this name. */
public class QuestLocation extends QuestInterface {

    public String location = "";

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        compound.func_74778_a("QuestLocation", location);
    }
}
