package noppes.npcs;

import net.minecraft.nbt.NBTTagCompound;

/** How an NPC looks: name, texture, size and, for GeckoLib models, the model, hitbox and animations. */
public class DataDisplay {

    /**
     * The owner; readToNBT passes "ColorHex" on to it.
     */
    private final EntityNPCInterface npc;

    public String name = "";
    public String texture = "";
    /** 5 is normal size; the hitbox and the model scale by modelSize / 5. */
    public int modelSize = 5;

    /** GeckoLib model name; empty = no GeckoLib model. */
    public String geckoModel = "";
    /** Hitbox overrides in blocks; 0 = the size that follows modelSize. */
    public float geckoHitboxWidth = 0f;
    public float geckoHitboxHeight = 0f;
    /** Extra height of the name above the hitbox. */
    public float geckoNameYOffset = 0f;

    /** Animation names of the model; empty = the default one. */
    public String geckoAnimation = "";
    public String geckoAnimWalk = "";
    public String geckoAnimDeath = "";
    public String geckoAnimAttack1 = "";
    public String geckoAnimAttack2 = "";
    public String geckoAnimAttack3 = "";

    public DataDisplay(EntityNPCInterface npc) {
        this.npc = npc;
    }

    /**
     * The name colour is the NPC's, not part of this data: it is not written here, and the screens
     * that send the display add "ColorHex" themselves.
     */
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        // These keys sit at the top level of the NPC's save compound, next to the entity's own
        // keys and DataAdvanced's, so the names must not clash.
        compound.func_74778_a("Name", name);
        compound.func_74778_a("Texture", texture);
        // Size is written unclamped; reading raises anything below 1 to 1.
        compound.func_74768_a("Size", modelSize);
        compound.func_74778_a("GeckoModel", geckoModel);
        compound.func_74776_a("GeckoHitboxWidth", geckoHitboxWidth);
        compound.func_74776_a("GeckoHitboxHeight", geckoHitboxHeight);
        compound.func_74776_a("GeckoNameYOffset", geckoNameYOffset);
        compound.func_74778_a("GeckoAnimation", geckoAnimation);
        compound.func_74778_a("GeckoAnimWalk", geckoAnimWalk);
        compound.func_74778_a("GeckoAnimDeath", geckoAnimDeath);
        compound.func_74778_a("GeckoAnimAttack1", geckoAnimAttack1);
        compound.func_74778_a("GeckoAnimAttack2", geckoAnimAttack2);
        compound.func_74778_a("GeckoAnimAttack3", geckoAnimAttack3);
        return compound;
    }

    /** Keys that are absent keep their value; a "ColorHex" that is present goes to the NPC. */
    public void readToNBT(NBTTagCompound compound) {
        if (compound.func_74764_b("Name")) name = compound.func_74779_i("Name");
        if (compound.func_74764_b("Texture")) texture = compound.func_74779_i("Texture");
        // Clamped to at least 1 so the hitbox never becomes zero or negative. For example, a
        // stored 0 reads as 1, giving a 0.12 x 0.36 hitbox.
        if (compound.func_74764_b("Size")) modelSize = Math.max(1, compound.func_74762_e("Size"));
        if (compound.func_74764_b("GeckoModel")) geckoModel = compound.func_74779_i("GeckoModel");
        if (compound.func_74764_b("GeckoHitboxWidth")) geckoHitboxWidth = compound.func_74760_g("GeckoHitboxWidth");
        if (compound.func_74764_b("GeckoHitboxHeight")) geckoHitboxHeight = compound.func_74760_g("GeckoHitboxHeight");
        if (compound.func_74764_b("GeckoNameYOffset")) geckoNameYOffset = compound.func_74760_g("GeckoNameYOffset");
        if (compound.func_74764_b("GeckoAnimation")) geckoAnimation = compound.func_74779_i("GeckoAnimation");
        if (compound.func_74764_b("GeckoAnimWalk")) geckoAnimWalk = compound.func_74779_i("GeckoAnimWalk");
        if (compound.func_74764_b("GeckoAnimDeath")) geckoAnimDeath = compound.func_74779_i("GeckoAnimDeath");
        if (compound.func_74764_b("GeckoAnimAttack1")) geckoAnimAttack1 = compound.func_74779_i("GeckoAnimAttack1");
        if (compound.func_74764_b("GeckoAnimAttack2")) geckoAnimAttack2 = compound.func_74779_i("GeckoAnimAttack2");
        if (compound.func_74764_b("GeckoAnimAttack3")) geckoAnimAttack3 = compound.func_74779_i("GeckoAnimAttack3");
        // Goes straight to setColorHex. Unlike BossColor it is not masked, so any int is kept.
        if (compound.func_74764_b("ColorHex")) npc.setColorHex(compound.func_74762_e("ColorHex"));
    }
}
