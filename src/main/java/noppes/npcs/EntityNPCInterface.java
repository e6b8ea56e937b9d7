package noppes.npcs;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** Base of the mod's NPCs. */
public class EntityNPCInterface extends EntityLivingBase {

    public DataDisplay display;
    public DataAdvanced advanced;

    /** Added to the height at which the name is drawn. */
    public float labelOffset = 0f;

    /** Name colour, 0xRRGGBB; 0 = the faction colour. */
    private int colorHex = 0;

    /** Where the cloak hangs from, trailing the NPC's position (see {@link #cloakUpdate()}). */
    public double cloakX, cloakY, cloakZ;
    public double prevCloakX, prevCloakY, prevCloakZ;

    public EntityNPCInterface(World world) {
        super(world);
        // display must exist before the updateHitbox call below, which reads display.modelSize.
        display = new DataDisplay(this);
        advanced = new DataAdvanced();
        updateHitbox();
    }

    /** 0.6 x 1.8 at modelSize 5, scaled by modelSize / 5. */
    public void updateHitbox() {
        // Starts again from the base size, so repeated calls do not compound the scale. For
        // example, modelSize 10 gives 1.2 x 3.6.
        field_70130_N = 0.6f;
        field_70131_O = 1.8f;
        field_70130_N = field_70130_N / 5f * display.modelSize;
        field_70131_O = field_70131_O / 5f * display.modelSize;
    }

    public int getColorHex() {
        return colorHex;
    }

    public void setColorHex(int color) {
        colorHex = color;
    }

    /**
     * Moves the cloak a quarter of the way to the NPC, as the player's cloak follows the player;
     * more than 10 blocks behind, it jumps to the NPC.
     */
    public void cloakUpdate() {
        prevCloakX = cloakX;
        prevCloakY = cloakY;
        prevCloakZ = cloakZ;
        double dx = field_70165_t - cloakX;
        double dy = field_70163_u - cloakY;
        double dz = field_70161_v - cloakZ;
        double max = 10D;
        // Setting prev along with the current value keeps the cloak from being interpolated across
        // the jump.
        if (dx > max || dx < -max) prevCloakX = cloakX = field_70165_t;
        if (dy > max || dy < -max) prevCloakY = cloakY = field_70163_u;
        if (dz > max || dz < -max) prevCloakZ = cloakZ = field_70161_v;
        // For example, 4 blocks behind: it moves 1 and is left 3 behind.
        cloakX += (field_70165_t - cloakX) * 0.25D;
        cloakY += (field_70163_u - cloakY) * 0.25D;
        cloakZ += (field_70161_v - cloakZ) * 0.25D;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        display.writeToNBT(compound);
        advanced.writeToNBT(compound);
        // Written here because DataDisplay.writeToNBT leaves ColorHex out.
        compound.func_74768_a("ColorHex", colorHex);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // Also takes "ColorHex" back into this NPC.
        display.readToNBT(compound);
        advanced.readToNBT(compound);
        // Runs after reading, since modelSize may have changed.
        updateHitbox();
    }
}
