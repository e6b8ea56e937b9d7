package noppes.npcs;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.containers.ContainerWavesReward;

/**
 * The mod's container screens, by EnumGuiType ordinal. x is the id of the NPC the screen belongs
 * to (the screens look it up on their side).
 */
public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The server builds the container. ClientProxy builds the matching screen for the same id.
        if (id == EnumGuiType.WavesReward.ordinal()) {
            return new ContainerWavesReward(player);
        }
        // Any other id opens nothing on the server side.
        return null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // On a dedicated server CommonProxy answers, and it returns null.
        return CustomNpcs.proxy.getClientGuiElement(id, player, world, x, y, z);
    }
}
