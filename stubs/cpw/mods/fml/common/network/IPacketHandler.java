// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a handler of the mod packets of a channel.
package cpw.mods.fml.common.network;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public interface IPacketHandler {

    void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player);
}
