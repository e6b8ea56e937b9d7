// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a creative inventory tab.
package net.minecraft.creativetab;

public class CreativeTabs {

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    /** The tab's label. */
    public String func_78013_b() {
        return label;
    }

    /** Id of the item shown on the tab. */
    public int func_78012_e() {
        return 1;
    }
}
