/*
 * Builds a ten-part box model on a 128x128 texture and poses it every frame. The head follows the
 * look angles, legs and arms swing in opposite phase while walking, the two tendrils sway with
 * entity age, and both arms lift during an attack swing. Rendering first writes the pose into the
 * parts' shared rotation fields, then draws each part on its own at the given scale. No part is
 * attached to another, so each moves only by the angles set here.
 */
package noppes.npcs.NewFunction.cnpcs.entity.models.vanilla;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;

public class ModelWarden extends ModelBase {
    /**
     * Degrees per radian; dividing an angle in degrees by it gives radians, e.g. a 90 degree yaw
     * becomes about 1.571.
     */
    private static final float DEG = 57.295776F;

    public ModelRenderer body, rightRibcage, leftRibcage, head, rightTendril, leftTendril;
    public ModelRenderer rightArm, leftArm, rightLeg, leftLeg;

    public ModelWarden() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        // The body and both ribcage planes get no pivot and no rotation, so they stay fixed at the
        // model origin.
        this.body = new ModelRenderer(this, 0, 0);
        this.body.func_78789_a(-9f, -10f, -4f, 18, 21, 11);

        this.rightRibcage = new ModelRenderer(this, 90, 11);
        // Zero depth makes a flat plane; at z -4.1 it sits just outside the body face at z -4.
        this.rightRibcage.func_78789_a(-9f, -10f, -4.1f, 9, 21, 0);

        this.leftRibcage = new ModelRenderer(this, 90, 11);
        // Mirrored so the left plane reuses the same texture region (90, 11) as the right one,
        // flipped.
        this.leftRibcage.field_78809_i = true;
        this.leftRibcage.func_78789_a(0f, -10f, -4.1f, 9, 21, 0);

        this.head = new ModelRenderer(this, 0, 32);
        this.head.func_78793_a(0f, -10f, 0f);
        this.head.func_78789_a(-8f, -16f, -5f, 16, 16, 10);

        this.rightTendril = new ModelRenderer(this, 52, 32);
        this.rightTendril.func_78793_a(-8f, -22f, 0f);
        this.rightTendril.func_78789_a(-16f, -13f, 0f, 16, 16, 0);

        this.leftTendril = new ModelRenderer(this, 58, 0);
        this.leftTendril.func_78793_a(8f, -22f, 0f);
        this.leftTendril.func_78789_a(0f, -13f, 0f, 16, 16, 0);

        this.rightArm = new ModelRenderer(this, 44, 50);
        // Pivot x -13 with a box from -4 to 4 puts the arm at x -17 to -9, flush with the body
        // side at -9.
        this.rightArm.func_78793_a(-13f, -10f, 1f);
        this.rightArm.func_78789_a(-4f, 0f, -4f, 8, 28, 8);

        this.leftArm = new ModelRenderer(this, 0, 58);
        this.leftArm.func_78793_a(13f, -10f, 1f);
        this.leftArm.func_78789_a(-4f, 0f, -4f, 8, 28, 8);

        this.rightLeg = new ModelRenderer(this, 76, 48);
        // Pivot -5.9 plus offset -3.1 spans x -9 to -3; the left leg's 5.9 and -2.9 span 3 to 9,
        // so both legs line up with the body edges.
        this.rightLeg.func_78793_a(-5.9f, 11f, 0f);
        this.rightLeg.func_78789_a(-3.1f, 0f, -3f, 6, 13, 6);

        this.leftLeg = new ModelRenderer(this, 76, 76);
        this.leftLeg.func_78793_a(5.9f, 11f, 0f);
        this.leftLeg.func_78789_a(-2.9f, 0f, -3f, 6, 13, 6);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        this.head.field_78796_g = netHeadYaw / DEG;
        this.head.field_78795_f = headPitch / DEG;

        float legFront = MathHelper.func_76134_b(limbSwing * 0.6f) * limbSwingAmount;
        // Adding pi negates the cosine, so legBack is always -legFront; with limbSwing 0 and
        // amount 1 the right leg tilts 0.8 rad, the left leg -0.8, the right arm -0.55 and the
        // left arm 0.55.
        float legBack = MathHelper.func_76134_b(limbSwing * 0.6f + 3.14159265f) * limbSwingAmount;
        this.rightLeg.field_78795_f = legFront * 0.8f;
        this.leftLeg.field_78795_f = legBack * 0.8f;
        this.rightArm.field_78795_f = legBack * 0.55f;
        this.leftArm.field_78795_f = legFront * 0.55f;

        // Sway of up to 0.12 rad with a period of about 52 ticks (2 pi / 0.12); opposite Z signs
        // tilt the tendrils mirror-wise while both share the same X tilt.
        float sway = MathHelper.func_76134_b(ageInTicks * 0.12f) * 0.12f;
        this.rightTendril.field_78808_h = -sway;
        this.leftTendril.field_78808_h = sway;
        this.rightTendril.field_78795_f = sway;
        this.leftTendril.field_78795_f = sway;

        if (entity instanceof EntityLivingBase) {
            float swing = ((EntityLivingBase) entity).field_70733_aJ;
            if (swing > 0f) {
                // sin(swing * pi) peaks at 1 when swing reaches 0.5, raising both arms by up to
                // 1.3 rad; it subtracts from the walking angles, so it must come after they are
                // set.
                float s = MathHelper.func_76126_a(swing * 3.14159265f);
                this.rightArm.field_78795_f -= s * 1.3f;
                this.leftArm.field_78795_f -= s * 1.3f;
            }
        }
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Angles are set first because every part reads its rotation fields when it is drawn.
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.func_78785_a(scale);
        this.rightRibcage.func_78785_a(scale);
        this.leftRibcage.func_78785_a(scale);
        this.head.func_78785_a(scale);
        this.rightTendril.func_78785_a(scale);
        this.leftTendril.func_78785_a(scale);
        this.rightArm.func_78785_a(scale);
        this.leftArm.func_78785_a(scale);
        this.rightLeg.func_78785_a(scale);
        this.leftLeg.func_78785_a(scale);
    }
}
