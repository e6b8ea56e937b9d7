// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): marks a player (the sender or receiver of a packet).
package cpw.mods.fml.common.network;

public interface Player {
}
