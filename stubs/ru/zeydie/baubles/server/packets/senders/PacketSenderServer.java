// Stand-in for Baubles: sends a player's bauble inventory from the server to the client.
package ru.zeydie.baubles.server.packets.senders;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;

import ru.zeydie.baubles.Baubles;
import ru.zeydie.baubles.api.BaublesHandlerAPI;

public class PacketSenderServer {

    public static void sendBaubleInventory(EntityPlayer player) throws IOException {
        NBTTagCompound tag = BaublesHandlerAPI._getBaublesInventory(player).writeNBT(new NBTTagCompound());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CompressedStreamTools.func_74800_a(tag, new DataOutputStream(bytes));
        NetworkRegistry.instance().deliverToClient(new Packet250CustomPayload(Baubles.CHANNEL, bytes.toByteArray()));
    }
}
