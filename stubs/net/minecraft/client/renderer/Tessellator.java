// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the vertex buffer; draws nothing, records textured vertices.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    /** Every textured vertex: {x, y, u, v}. */
    public final List<double[]> textured = new ArrayList<double[]>();

    public void func_78382_b() {
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
        textured.add(new double[] {x, y, u, v});
    }

    public void func_78377_a(double x, double y, double z) {
    }

    public void func_78369_a(float r, float g, float b, float a) {
    }

    /**
     * Draws nothing; the game's buffer renders its vertices here.
     */
    public int func_78381_a() {
        return 0;
    }
}
