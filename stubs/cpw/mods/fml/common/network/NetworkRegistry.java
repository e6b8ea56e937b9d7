// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the registry of packet channels and gui handlers.
package cpw.mods.fml.common.network;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetworkRegistry {

    private static final NetworkRegistry INSTANCE = new NetworkRegistry();

    /** Handlers by channel, client side. */
    public final Map<String, List<IPacketHandler>> clientChannels = new LinkedHashMap<String, List<IPacketHandler>>();
    /** Handlers by channel, server side. */
    public final Map<String, List<IPacketHandler>> serverChannels = new LinkedHashMap<String, List<IPacketHandler>>();
    /** Gui handlers by mod instance. */
    public final Map<Object, IGuiHandler> guiHandlers = new LinkedHashMap<Object, IGuiHandler>();

    public static NetworkRegistry instance() {
        return INSTANCE;
    }

    /** Registers the handler on both sides. */
    public void registerChannel(IPacketHandler handler, String channel) {
        registerChannel(handler, channel, Side.CLIENT);
        registerChannel(handler, channel, Side.SERVER);
    }

    public void registerChannel(IPacketHandler handler, String channel, Side side) {
        if (channel == null || channel.length() == 0 || channel.length() > 16) {
            throw new IllegalArgumentException("Invalid channel name '" + channel + "'");
        }
        Map<String, List<IPacketHandler>> channels = side == Side.CLIENT ? clientChannels : serverChannels;
        List<IPacketHandler> handlers = channels.get(channel);
        if (handlers == null) {
            handlers = new ArrayList<IPacketHandler>();
            channels.put(channel, handlers);
        }
        handlers.add(handler);
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    /** The host receiving a packet from the server: every client handler of its channel gets it, with the client player. */
    public void deliverToClient(Packet250CustomPayload packet) {
        List<IPacketHandler> handlers = clientChannels.get(packet.field_73630_a);
        if (handlers == null) return;
        Player player = (Player) Minecraft.func_71410_x().field_71439_g;
        for (IPacketHandler handler : new ArrayList<IPacketHandler>(handlers)) {
            // The manager is always null here; FML passes the connection's network manager.
            handler.onPacketData(null, packet, player);
        }
    }
}
