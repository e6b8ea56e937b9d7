// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): one model part (boxes, rotation point, angles); rendering only counts.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public final ModelBase model;
    public int field_78803_o;
    public int field_78813_p;
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    /** Boxes added: {x, y, z, w, h, d, u, v, mirror (1 or 0)}. */
    public final List<float[]> boxes = new ArrayList<float[]>();
    /** How many times the part was rendered. */
    public int timesRendered;

    public ModelRenderer(ModelBase model, int u, int v) {
        this.model = model;
        this.field_78803_o = u;
        this.field_78813_p = v;
        model.field_78092_r.add(this);
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int w, int h, int d) {
        boxes.add(new float[] {x, y, z, w, h, d, field_78803_o, field_78813_p, field_78809_i ? 1 : 0});
        return this;
    }

    public void func_78793_a(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    public void func_78785_a(float scale) {
        timesRendered++;
    }
}
