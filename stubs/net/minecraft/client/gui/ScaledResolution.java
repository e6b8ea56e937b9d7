// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the GUI's scaled screen size.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;
    private final double scaledWidthD;
    private final double scaledHeightD;
    private final int scaleFactor;

    public ScaledResolution(GameSettings settings, int width, int height) {
        int limit = settings == null ? 0 : settings.field_74335_Z;
        if (limit == 0) {
            limit = 1000;
        }
        int factor = 1;
        while (factor < limit && width / (factor + 1) >= 320 && height / (factor + 1) >= 240) {
            factor++;
        }
        // This stub has no unicode-font step. In the host, while the unicode font is on, an odd
        // factor above 1 drops by one.
        this.scaleFactor = factor;
        this.scaledWidthD = (double) width / factor;
        this.scaledHeightD = (double) height / factor;
        this.scaledWidth = (int) Math.ceil(scaledWidthD);
        this.scaledHeight = (int) Math.ceil(scaledHeightD);
    }

    public int func_78326_a() { return scaledWidth; }
    public int func_78328_b() { return scaledHeight; }
    public double func_78327_c() { return scaledWidthD; }
    public double func_78324_d() { return scaledHeightD; }
    public int func_78325_e() { return scaleFactor; }
}
