package ru.mivatec.mods.customnpcs.geckolib.entity;

import net.minecraft.world.World;

import noppes.npcs.EntityNPCInterface;

/** An NPC drawn with a GeckoLib model (display.geckoModel). */
public class EntityNpcGecko extends EntityNPCInterface {

    public EntityNpcGecko(World world) {
        super(world);
    }

    /** Model scale: 1 at modelSize 5. */
    public float getGeckoScale() {
        // modelSize 10 gives scale 2.
        return display.modelSize / 5f;
    }

    /** The gecko hitbox values when set; a value of 0 keeps the size that follows modelSize. */
    @Override
    public void updateHitbox() {
        // The parent sets the size from modelSize first; nonzero gecko values then replace it.
        super.updateHitbox();
        // A negative value is used as its absolute size: -1.5 gives 1.5.
        if (display.geckoHitboxWidth != 0f) field_70130_N = Math.abs(display.geckoHitboxWidth);
        if (display.geckoHitboxHeight != 0f) field_70131_O = Math.abs(display.geckoHitboxHeight);
    }
}
