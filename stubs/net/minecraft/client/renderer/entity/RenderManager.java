// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the entity renderers by entity class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class RenderManager {
    public static RenderManager field_78727_a = new RenderManager();

    public Map<Class, Render> entityRenderMap = new HashMap<Class, Render>();
    public float field_78735_i;

    /** The renderer of the entity's class, or of its nearest superclass that has one. */
    public Render func_78713_a(Entity entity) {
        Class c = entity.getClass();
        while (c != null) {
            // Unlike the host, superclass matches are not cached back into the map.
            Render r = entityRenderMap.get(c);
            if (r != null) {
                return r;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    public void func_78719_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        Render r = func_78713_a(entity);
        if (r != null) {
            r.func_76986_a(entity, x, y, z, yaw, partialTicks);
        }
    }
}
