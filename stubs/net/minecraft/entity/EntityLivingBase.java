// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a living entity: health, swing and body/head rotation.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {

    public float field_70733_aJ;
    public float field_70759_as;
    public float field_70761_aq;
    /** Walk: distance walked (the limbs' phase) and how far the limbs swing. */
    public float field_70754_ba;
    public float field_70721_aZ;

    // Unset until first written: reads the max health then (full health, as a new entity has).
    private boolean healthSet;
    private float health;

    public EntityLivingBase(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
    }

    public float func_110143_aJ() {
        return healthSet ? health : func_110138_aP();
    }

    /** Sets the health, kept within 0 and the max health. */
    public void func_70606_j(float value) {
        float max = func_110138_aP();
        this.health = value < 0 ? 0 : (value > max ? max : value);
        this.healthSet = true;
    }

    public float func_110138_aP() {
        return 20.0f;
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        // Host writes HealF (float) and Health (short); here Health is a float.
        tag.func_74776_a("Health", func_110143_aJ());
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        if (tag.func_74764_b("Health")) func_70606_j(tag.func_74760_g("Health"));
    }
}
