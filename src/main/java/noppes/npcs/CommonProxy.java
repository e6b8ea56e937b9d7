package noppes.npcs;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** What the mod registers on either side; the client adds its part in ClientProxy. */
public class CommonProxy {

    /**
     * The server adds nothing here. ClientProxy overrides this to register renderers, overlays,
     * channels and its tick handler.
     */
    public void load() {
    }

    /** Screens exist on the client only. */
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }
}
