// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the kinds of ticks.
package cpw.mods.fml.common;

public enum TickType {
    /**
     * FML also has SERVER, RENDER and more.
     */
    CLIENT
}
