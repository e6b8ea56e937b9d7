// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): maths helpers.
package net.minecraft.util;

public class MathHelper {

    /**
     * These use exact Math.sin and Math.cos; the host reads a 65536-entry table, so its results
     * differ slightly.
     */
    public static float func_76126_a(float radians) {
        return (float) Math.sin(radians);
    }

    public static float func_76134_b(float radians) {
        return (float) Math.cos(radians);
    }
}
