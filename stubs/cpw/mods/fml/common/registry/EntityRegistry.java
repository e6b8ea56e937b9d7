// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): registers entity classes under their names.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

public class EntityRegistry {

    /** Registers a mod's entity as "<modid>.<name>". */
    public static void registerModEntity(Class<? extends Entity> entityClass, String name, int id, Object mod,
                                         int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        ModContainer container = Loader.instance().findContainerFor(mod);
        if (container == null) throw new IllegalArgumentException("No mod for " + mod + " registering entity " + name);
        // Ignores id and tracking arguments, which FML uses.
        EntityList.func_75618_a(entityClass, container.getModId() + "." + name);
    }
}
