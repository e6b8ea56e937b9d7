// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the registry of tick handlers by side.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TickRegistry {

    private static final List<ITickHandler> client = new ArrayList<ITickHandler>();
    private static final List<ITickHandler> server = new ArrayList<ITickHandler>();

    /**
     * Stored only; FML calls them each tick.
     */
    public static void registerTickHandler(ITickHandler handler, Side side) {
        (side == Side.CLIENT ? client : server).add(handler);
    }

    /** The handlers of a side, in registration order. */
    public static List<ITickHandler> getHandlers(Side side) {
        return Collections.unmodifiableList(side == Side.CLIENT ? client : server);
    }
}
