/*
 * Custom NPC using the warden texture and a 0.9 by 2.9 hitbox scaled by model size.
 */
package noppes.npcs.NewFunction.cnpcs.entity.vanilla;

import net.minecraft.world.World;

import noppes.npcs.EntityNPCInterface;

public class Warden extends EntityNPCInterface {
    public Warden(World world) {
        super(world);
        display.texture = "customnpcs:textures/entity/mobs/warden.png";
        this.labelOffset = -0.4f;
    }

    @Override
    public void updateHitbox() {
        this.field_70130_N = 0.9f;
        this.field_70131_O = 2.9f;
        // Sizes are reset first so scaling never compounds; model size 10 gives 1.8 by 5.8.
        this.field_70130_N = this.field_70130_N / 5f * this.display.modelSize;
        this.field_70131_O = this.field_70131_O / 5f * this.display.modelSize;
    }
}
