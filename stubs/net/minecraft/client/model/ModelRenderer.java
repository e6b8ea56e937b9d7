// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): one model part (angles, mirror); rendering only counts.
package net.minecraft.client.model;

public class ModelRenderer {
    public final ModelBase model;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    /** How many times the part was rendered. */
    public int timesRendered;

    public ModelRenderer(ModelBase model, int u, int v) {
        this.model = model;
        model.field_78092_r.add(this);
    }

    /**
     * Keeps no box, unlike the game's part.
     */
    public ModelRenderer func_78789_a(float x, float y, float z, int w, int h, int d) {
        return this;
    }

    public void func_78793_a(float x, float y, float z) {
    }

    public void func_78785_a(float scale) {
        timesRendered++;
    }
}
