// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the living entity renderer (binds the entity's texture, poses and renders its model by walk, age and head).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

/**
 * Binds the texture, then poses and draws the model; x, y, z and yaw go unused here, whereas the
 * host's renderer moves and turns the model by them.
 */
public abstract class RenderLiving extends Render {
    protected ModelBase field_77045_g;

    public RenderLiving(ModelBase model, float shadowSize) {
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        ResourceLocation texture = func_110775_a(entity);
        if (texture != null) {
            func_110776_a(texture);
        }
        float headYaw = 0.0F;
        float walk = 0.0F;
        float walkAmount = 0.0F;
        if (entity instanceof EntityLivingBase) {
            EntityLivingBase living = (EntityLivingBase) entity;
            headYaw = living.field_70759_as - living.field_70761_aq;
            walkAmount = living.field_70721_aZ;
            walk = living.field_70754_ba - walkAmount * (1.0F - partialTicks);
        }
        float age = entity.field_70173_aa + partialTicks;
        float scale = 0.0625F;
        float pitch = entity.field_70125_A;
        field_77045_g.func_78087_a(walk, walkAmount, age, headYaw, pitch, scale, entity);
        field_77045_g.func_78088_a(entity, walk, walkAmount, age, headYaw, pitch, scale);
    }
}
