// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): an entity in a world: position, rotation, size, id, and its NBT form.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public abstract class Entity {

    private static int field_70152_a;

    public int field_70157_k;
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70129_M;
    public float field_70130_N = 0.6f;
    public float field_70131_O = 1.8f;
    public boolean field_70128_L;
    public int field_71093_bK;
    /** Ticks lived (the age). */
    public int field_70173_aa;

    public Entity(World world) {
        this.field_70157_k = field_70152_a++;
        this.field_70170_p = world;
        func_70107_b(0.0, 0.0, 0.0);
        func_70088_a();
    }

    /** entityInit: called at the end of the constructor. */
    protected abstract void func_70088_a();

    /** readEntityFromNBT: the entity's own data. */
    protected abstract void func_70037_a(NBTTagCompound tag);

    /** writeEntityToNBT: the entity's own data. */
    protected abstract void func_70014_b(NBTTagCompound tag);

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
    }

    /** Writes "Pos", "Rotation", then the entity's own data. */
    public void func_70109_d(NBTTagCompound tag) {
        // Only Pos and Rotation are written here; the host also writes Motion, Fire, Air and
        // OnGround.
        NBTTagList pos = new NBTTagList();
        pos.func_74742_a(new NBTTagDouble(null, field_70165_t));
        pos.func_74742_a(new NBTTagDouble(null, field_70163_u));
        pos.func_74742_a(new NBTTagDouble(null, field_70161_v));
        tag.func_74782_a("Pos", pos);
        NBTTagList rot = new NBTTagList();
        rot.func_74742_a(new NBTTagFloat(null, field_70177_z));
        rot.func_74742_a(new NBTTagFloat(null, field_70125_A));
        tag.func_74782_a("Rotation", rot);
        func_70014_b(tag);
    }

    /** Reads "Pos", "Rotation", then the entity's own data. */
    public void func_70020_e(NBTTagCompound tag) {
        // Likewise only Pos and Rotation are read.
        NBTTagList pos = tag.func_74761_m("Pos");
        if (pos.func_74745_c() == 3) {
            func_70107_b(((NBTTagDouble) pos.func_74743_b(0)).field_74755_a,
                    ((NBTTagDouble) pos.func_74743_b(1)).field_74755_a,
                    ((NBTTagDouble) pos.func_74743_b(2)).field_74755_a);
        }
        NBTTagList rot = tag.func_74761_m("Rotation");
        if (rot.func_74745_c() == 2) {
            field_70177_z = ((NBTTagFloat) rot.func_74743_b(0)).field_74750_a;
            field_70125_A = ((NBTTagFloat) rot.func_74743_b(1)).field_74750_a;
        }
        func_70037_a(tag);
    }

    /** Writes "id" (the registered name) and the entity; false (nothing written) when it has no name or is dead. */
    public boolean func_70039_c(NBTTagCompound tag) {
        String name = EntityList.func_75621_b(this);
        if (field_70128_L || name == null) return false;
        tag.func_74778_a("id", name);
        func_70109_d(tag);
        return true;
    }
}
