// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): FML's registry of entity renderers.
package cpw.mods.fml.client.registry;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render renderer) {
        RenderManager.field_78727_a.entityRenderMap.put(entityClass, renderer);
    }
}
