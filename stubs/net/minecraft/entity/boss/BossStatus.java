// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the boss bar state shown by the HUD.
package net.minecraft.entity.boss;

public final class BossStatus {

    /** The boss's name (null: no boss). */
    public static String field_82827_c;
    /** Frames the bar is still shown for; counted down as it is drawn. */
    public static int field_82826_b;
}
