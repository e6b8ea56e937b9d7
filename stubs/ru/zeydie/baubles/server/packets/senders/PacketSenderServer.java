// Stand-in for Baubles: sends a player's bauble inventory from the server to the client.
package ru.zeydie.baubles.server.packets.senders;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;

import ru.zeydie.baubles.Baubles;
import ru.zeydie.baubles.api.BaublesHandlerAPI;

public class PacketSenderServer {
    /** Every inventory packet sent. */
    public static final List<Packet250CustomPayload> sent = new ArrayList<Packet250CustomPayload>();

    public static void sendBaubleInventory(EntityPlayer player) {
        NBTTagCompound tag = BaublesHandlerAPI._getBaublesInventory(player).writeNBT(new NBTTagCompound());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            CompressedStreamTools.func_74800_a(tag, new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Packet250CustomPayload packet = new Packet250CustomPayload(Baubles.CHANNEL, bytes.toByteArray());
        synchronized (sent) {
            sent.add(packet);
        }
        NetworkRegistry.instance().deliverToClient(packet);
    }
}
