/*
 * Spawns a Warden from NBT through the host's entity list, checks the hitbox its Size tag gives,
 * renders it once and reads the renderer's model to check the pose, the parts drawn and the bound
 * texture. It runs under LaunchRunner, so the client world, render manager and texture manager are
 * already started.
 */
package noppes.npcs.NewFunction.cnpcs.entity.vanilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityList;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import noppes.npcs.NewFunction.cnpcs.entity.models.vanilla.ModelWarden;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class WardenTest {

    @Test
    public void theHostBuildsSizesAndRendersTheWarden() throws Exception {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("id", "customnpcs.Warden");
        tag.func_74768_a("Size", 10);
        Warden warden = (Warden) EntityList.func_75615_a(tag, Main.clientWorld);
        // Size 10 must give a hitbox 1.8 wide and 5.8 high.
        assertEquals(1.8f, warden.field_70130_N, 1e-5f);
        assertEquals(5.8f, warden.field_70131_O, 1e-5f);

        // These entity fields feed the pose; the expected values below are computed from them.
        warden.field_70754_ba = 2f;
        warden.field_70721_aZ = 0.5f;
        warden.field_70173_aa = 10;
        warden.field_70733_aJ = 0.5f;
        warden.field_70759_as = 90f;
        RenderManager.field_78727_a.func_78719_a(warden, 0, 0, 0, 0f, 1f);

        // The model is read from the RenderLiving field by reflection, since it is not public.
        Field f = RenderLiving.class.getDeclaredField("field_77045_g");
        f.setAccessible(true);
        ModelWarden model = (ModelWarden) f.get(RenderManager.field_78727_a.entityRenderMap.get(Warden.class));
        float front = (float) Math.cos(1.2) * 0.5f;
        assertEquals(front * 0.8f, model.rightLeg.field_78795_f, 1e-4f);
        assertEquals(-front * 0.8f, model.leftLeg.field_78795_f, 1e-4f);
        assertEquals(-front * 0.55f - 1.3f, model.rightArm.field_78795_f, 1e-4f);
        // Sway uses 11, one more than the tick count of 10 set above.
        float sway = (float) Math.cos(11 * 0.12) * 0.12f;
        assertEquals(sway, model.leftTendril.field_78808_h, 1e-4f);
        // The 90 degrees set on the entity show as π/2 radians on the head.
        assertEquals(Math.PI / 2, model.head.field_78796_g, 1e-4);
        // Each part of the model must have been rendered exactly once by the single render call.
        for (ModelRenderer part : model.field_78092_r) assertEquals(1, part.timesRendered);

        TextureManager textures = Minecraft.func_71410_x().field_71446_o;
        assertEquals(new ResourceLocation("customnpcs", "textures/entity/mobs/warden.png"),
                textures.bound.get(textures.bound.size() - 1));
        // No texture lookup may have failed during the render.
        assertTrue(textures.missing.isEmpty());
    }
}
