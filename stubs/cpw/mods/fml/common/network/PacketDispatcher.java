// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): sends packets; what goes to the server is kept in order.
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.packet.Packet;

public class PacketDispatcher {

    /** Every packet sent to the server, oldest first. */
    public static final List<Packet> sentToServer = Collections.synchronizedList(new ArrayList<Packet>());

    public static void sendPacketToServer(Packet packet) {
        // Only recorded; FML sends it.
        sentToServer.add(packet);
    }
}
