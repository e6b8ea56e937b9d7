// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a creative inventory tab.
package net.minecraft.creativetab;

public class CreativeTabs {

    /**
     * Ignores the label; the host stores it and lists the tab.
     */
    public CreativeTabs(String label) {
    }
}
