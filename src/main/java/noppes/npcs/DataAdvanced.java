package noppes.npcs;

import net.minecraft.nbt.NBTTagCompound;

/** Advanced NPC settings. */
public class DataAdvanced {

    /** Colour of the NPC's boss bar fill, 0xRRGGBB. */
    public int bossColor = 0xFFFFFF;

    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        compound.func_74768_a("BossColor", bossColor);
        return compound;
    }

    public void readToNBT(NBTTagCompound compound) {
        // The mask drops alpha and any higher bits, keeping only 0xRRGGBB. An absent key keeps the
        // current colour.
        if (compound.func_74764_b("BossColor")) bossColor = compound.func_74762_e("BossColor") & 0xFFFFFF;
    }
}
