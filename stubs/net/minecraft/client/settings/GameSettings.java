// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the game options (only the GUI scale is kept).
package net.minecraft.client.settings;

public class GameSettings {
    /** GUI scale: 0 = auto, otherwise the largest scale factor allowed. */
    public int field_74335_Z = 0;

    public GameSettings() {
    }
}
