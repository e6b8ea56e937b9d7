// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the base of the network packets.
package net.minecraft.network.packet;

/**
 * This stub is empty; the host's Packet also declares reading, writing and processing of the
 * packet.
 */
public abstract class Packet {
}
