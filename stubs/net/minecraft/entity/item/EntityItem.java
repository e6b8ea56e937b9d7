// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Holds a dropped stack; unlike the host's class, its NBT hooks save and load nothing.
 */
public class EntityItem extends Entity {

    private ItemStack stack;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25f, 0.25f);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    /** The stack. */
    public ItemStack func_92059_d() {
        return stack;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }
}
