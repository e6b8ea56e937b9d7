// Stand-in for Baubles: on the client, puts the received bauble inventory into the client player's.
package ru.zeydie.baubles.client.packets;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

import ru.zeydie.baubles.api.BaublesHandlerAPI;

public class PacketHandlerClient implements IPacketHandler {
    public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {
        if (!(player instanceof EntityPlayer)) {
            return;
        }
        try {
            NBTTagCompound tag = CompressedStreamTools.func_74794_a(new DataInputStream(new ByteArrayInputStream(packet.field_73629_c)));
            BaublesHandlerAPI._getBaublesInventory((EntityPlayer) player).readNBT(tag);
        } catch (Exception e) {
            System.out.println("[Baubles] bad inventory packet: " + e);
        }
    }
}
