package noppes.npcs;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** Server side helpers. */
public class NoppesUtilServer {

    /**
     * Builds the entity that {@code compound} describes (its "id" names the entity), stands it at
     * the centre of block x, y, z and spawns it. Null when the compound names no known entity.
     */
    public static Entity spawnNpc(NBTTagCompound compound, World world, int x, int y, int z) {
        // A copy from a stored NPC must not share the original's unique id.
        compound.func_82580_o("UUIDMost");
        compound.func_82580_o("UUIDLeast");
        // The caller's compound has already lost its UUID keys at this point. Pass a copy if they
        // are still needed.
        Entity entity = EntityList.func_75615_a(compound, world);
        if (entity == null) return null;
        // Centred on the block, with y at its floor. For example, block 10, 64, -3 gives 10.5, 64,
        // -2.5.
        entity.func_70107_b(x + 0.5D, y, z + 0.5D);
        world.func_72838_d(entity);
        return entity;
    }
}
