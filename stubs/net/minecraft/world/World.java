// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a world (client or server side) holding its loaded entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class World {

    /** True on the client side. */
    public final boolean field_72995_K;
    /** The loaded entities. */
    public List field_72996_f = new ArrayList();

    public World(boolean remote) {
        this.field_72995_K = remote;
    }

    /** Spawns an entity into this world. */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        // This stub always returns true; the host can refuse a spawn, for example in an unloaded
        // chunk, and then returns false.
        return true;
    }

    /** The loaded entity with the id, or null. */
    public Entity func_73045_a(int id) {
        for (Object o : field_72996_f) {
            Entity entity = (Entity) o;
            if (entity.field_70157_k == id) return entity;
        }
        return null;
    }
}
