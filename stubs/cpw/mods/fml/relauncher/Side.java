// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the two sides.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
