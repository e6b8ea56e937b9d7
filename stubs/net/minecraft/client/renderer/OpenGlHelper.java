// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): texture unit switching (does nothing).
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77478_a = 33984;
    public static int field_77476_b = 33985;

    /**
     * Switches nothing; the game calls glActiveTexture.
     */
    public static void func_77473_a(int unit) {
    }
}
