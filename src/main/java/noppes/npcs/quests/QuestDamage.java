package noppes.npcs.quests;

import net.minecraft.nbt.NBTTagCompound;

/** Deal {@code damage} points of damage to entities named {@code target}. */
public class QuestDamage extends QuestInterface {

    public String target = "";
    public int damage = 1;

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        // These key names form the stored format; renaming one changes what is written.
        compound.func_74778_a("DamageTarget", target);
        compound.func_74768_a("DamageAmount", damage);
    }
}
