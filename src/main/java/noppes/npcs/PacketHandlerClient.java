/*
 * Client receiver for the CNPCs channel: it reads the packet type ordinal, then passes the one NBT
 * compound that follows to the scripter or waves screen. Other types are read but ignored.
 */
package noppes.npcs;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

import noppes.npcs.NewFunction.cnpcs.gui.GuiScripter;
import noppes.npcs.NewFunction.cnpcs.gui.GuiWaves;
import noppes.npcs.constants.EnumPacketType;

/**
 * What the server sends on the "CNPCs" channel: the EnumPacketType ordinal, then the packet's
 * values (the layout of NoppesUtil.fillBuffer).
 */
public class PacketHandlerClient implements IPacketHandler {

    @Override
    public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {
        // ClientProxy registers this handler for the CNPCs channel only, but the check also drops
        // a packet with no payload.
        if (!NoppesUtil.CHANNEL.equals(packet.field_73630_a) || packet.field_73629_c == null) return;
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
        try {
            int ordinal = dis.readInt();
            // An ordinal outside the enum, such as one from a server whose EnumPacketType has more
            // entries, is ignored instead of throwing ArrayIndexOutOfBoundsException.
            if (ordinal < 0 || ordinal >= EnumPacketType.values().length) return;
            EnumPacketType type = EnumPacketType.values()[ordinal];
            if (type == EnumPacketType.ScripterOpen) {
                GuiScripter.open(CompressedStreamTools.func_74794_a(dis));
            } else if (type == EnumPacketType.WavesOpen) {
                GuiWaves.open(CompressedStreamTools.func_74794_a(dis));
            } else if (type == EnumPacketType.WavesNpcPreview) {
                GuiWaves.setNpcPreview(CompressedStreamTools.func_74794_a(dis));
            }
        } catch (Exception e) {
            // Any read error, such as a truncated compound, is printed and the packet dropped, so
            // no screen opens.
            e.printStackTrace();
        }
    }
}
