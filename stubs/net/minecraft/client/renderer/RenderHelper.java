// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): standard lighting on / off (does nothing).
package net.minecraft.client.renderer;

public class RenderHelper {
    /**
     * Both do nothing; the game turns GL lighting on and off.
     */
    public static void func_74519_b() {
    }

    public static void func_74518_a() {
    }
}
