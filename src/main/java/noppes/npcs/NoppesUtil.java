package noppes.npcs;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;

import noppes.npcs.constants.EnumPacketType;

/** Client side helpers: packets to the server and screen changes. */
public class NoppesUtil {

    public static final String CHANNEL = "CNPCs";

    /** Sends {@code type} and {@code obs} to the server on the "CNPCs" channel. */
    public static void sendData(EnumPacketType type, Object... obs) {
        sendData(CHANNEL, type, obs);
    }

    static void sendData(String channel, Enum type, Object... obs) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        try {
            fillBuffer(data, type, obs);
            data.flush();
        } catch (IOException e) {
            // When a write fails, nothing is sent, not even part of the packet.
            e.printStackTrace();
            return;
        }
        // Goes from client to server only.
        PacketDispatcher.sendPacketToServer(new Packet250CustomPayload(channel, bytes.toByteArray()));
    }

    /**
     * The packet layout of both channels: the type's ordinal, then each value in order (an enum as
     * its ordinal, Integer, String as UTF, NBTTagCompound as binary NBT). A null
     * value is left out.
     */
    public static void fillBuffer(DataOutputStream data, Enum type, Object... obs) throws IOException {
        // The type ordinal always comes first; receivers read it before any value.
        data.writeInt(type.ordinal());
        if (obs == null) return;
        for (Object ob : obs) {
            // A skipped null shifts every later value, so the reader has to know which values may
            // be left out.
            if (ob == null) continue;
            // Enums and Integers both become a plain int, so the reader cannot tell them apart.
            // Any other type aborts the whole packet.
            if (ob instanceof Enum) data.writeInt(((Enum) ob).ordinal());
            else if (ob instanceof Integer) data.writeInt((Integer) ob);
            else if (ob instanceof String) data.writeUTF((String) ob);
            else if (ob instanceof NBTTagCompound) CompressedStreamTools.func_74800_a((NBTTagCompound) ob, data);
            else throw new IOException("cannot write " + ob.getClass().getName() + " into a packet");
        }
    }

    public static void openGUI(EntityPlayer player, GuiScreen guiscreen) {
        Minecraft.func_71410_x().func_71373_a(guiscreen);
    }

    /** Sends the whole NPC (as it saves itself) for the server to apply to the NPC being edited. */
    public static void saveNpc(EntityNPCInterface npc) {
        NBTTagCompound compound = new NBTTagCompound();
        // The compound includes what func_70014_b adds: the display keys, BossColor and ColorHex.
        npc.func_70109_d(compound);
        sendData(EnumPacketType.NpcSave, compound);
    }
}
