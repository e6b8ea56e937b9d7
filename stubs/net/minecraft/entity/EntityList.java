// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the registry of entity names and the entity made from NBT.
package net.minecraft.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityList {

    private static final Map<String, Class> stringToClass = new LinkedHashMap<String, Class>();
    private static final Map<Class, String> classToString = new HashMap<Class, String>();

    public static void func_75618_a(Class entityClass, String name) {
        stringToClass.put(name, entityClass);
        classToString.put(entityClass, name);
    }

    /** The registered name of the entity's class, or null. */
    public static String func_75621_b(Entity entity) {
        return classToString.get(entity.getClass());
    }

    /** An entity of the class registered under the tag's "id", read from the tag; null if unknown. */
    public static Entity func_75615_a(NBTTagCompound tag, World world) {
        Entity entity = null;
        try {
            Class cls = stringToClass.get(tag.func_74779_i("id"));
            if (cls != null) entity = (Entity) cls.getConstructor(World.class).newInstance(world);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity == null) {
            System.out.println("Skipping Entity with id " + tag.func_74779_i("id"));
            return null;
        }
        entity.func_70020_e(tag);
        return entity;
    }

    /** Every registered name with its class (for printing). */
    public static Map<String, Class> getMappings() {
        return Collections.unmodifiableMap(stringToClass);
    }
}
