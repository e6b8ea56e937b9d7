// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a network connection.
package net.minecraft.network;

public interface INetworkManager {
}
