package noppes.npcs.events;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.ForgeSubscribe;

import noppes.npcs.EntityNPCInterface;

import org.lwjgl.opengl.GL11;

/**
 * BossHudOverlay — заменяет стандартную отрисовку boss-bar для боссов-НПС:
 * серый фон и заливка цветом advanced.bossColor поверх маски
 * customnpcs:textures/gui/bossbar_fill.png.
 */
public class BossHudOverlay extends Gui {
    /** Босс, отмеченный для отрисовки; на следующем кадре переходит в lastBoss. */
    public static EntityNPCInterface activeBoss;
    /**
     * Holds the boss across frames because activeBoss is reset on every overlay pass; it is
     * cleared once vanilla's boss status lapses.
     */
    private static EntityNPCInterface lastBoss;
    private static final ResourceLocation fillMask =
        new ResourceLocation("customnpcs", "textures/gui/bossbar_fill.png");

    @ForgeSubscribe
    public void onRenderOverlay(RenderGameOverlayEvent event) {
        if (event.type != RenderGameOverlayEvent.ElementType.BOSSHEALTH) return;
        // Отмеченный босс переходит в lastBoss, отметка сбрасывается.
        if (activeBoss != null) {
            lastBoss = activeBoss;
            activeBoss = null;
        }
        EntityNPCInterface boss = lastBoss;
        if (boss == null) return;
        // No vanilla boss name or an expired display counter means no boss is in view, so the
        // stored boss is dropped and vanilla drawing stays.
        if (BossStatus.field_82827_c == null) { lastBoss = null; return; }
        if (BossStatus.field_82826_b <= 0) { lastBoss = null; return; }

        // Cancelling stops vanilla's own bar; from here on this handler must do what it did,
        // including the countdown below.
        event.setCanceled(true);
        // Стандартная полоса отменена, поэтому счётчик показа уменьшаем сами.
        BossStatus.field_82826_b--;

        try {
            int bossColor = boss.advanced.bossColor;

            Minecraft mc = Minecraft.func_71410_x();
            FontRenderer fr = mc.field_71466_p;
            int width = event.resolution.func_78326_a();
            int barWidth = 182;
            int x = width / 2 - barWidth / 2;
            int y = 12;

            // Ширина заливки берётся от здоровья самого НПС.
            float curHp = boss.func_110143_aJ();
            float maxHp = boss.func_110138_aP();
            // Fraction of health times 182 px, e.g. 30 of 120 HP gives 45 px; a max of 0 or less
            // yields an empty bar instead of dividing by zero.
            int fillW = maxHp > 0 ? (int) (curHp / maxHp * barWidth) : 0;
            if (fillW < 0) fillW = 0;
            if (fillW > barWidth) fillW = barWidth;

            // (1) Фон — серая полоска на 100% ширине.
            mc.func_110434_K().func_110577_a(fillMask);
            GL11.glColor4f(0.667f, 0.667f, 0.667f, 1.0f);
            // Background and fill share the same mask texture and origin, so the fill is the left
            // fillW pixels of the same shape.
            this.func_73729_b(x, y, 0, 0, barWidth, 5);

            // (2) Заливка — цвет босса.
            if (fillW > 0) {
                // bossColor is read as 0xRRGGBB; any alpha byte is ignored and the fill is drawn
                // opaque.
                float r = ((bossColor >> 16) & 0xFF) / 255.0f;
                float g = ((bossColor >> 8)  & 0xFF) / 255.0f;
                float b = ( bossColor        & 0xFF) / 255.0f;
                mc.func_110434_K().func_110577_a(fillMask);
                GL11.glColor4f(r, g, b, 1.0f);
                this.func_73729_b(x, y, 0, 0, fillW, 5);
            }
            GL11.glColor4f(1, 1, 1, 1);

            // Заголовок — имя из BossStatus, по центру над полосой.
            String bossName = BossStatus.field_82827_c;
            // Centre by subtracting half the measured text width; drawn 10px above the bar.
            fr.func_78261_a(bossName, width / 2 - fr.func_78256_a(bossName) / 2, y - 10, 0xFFFFFF);
        } finally {
            // Сбрасываем цвет GL и при исключении во время отрисовки.
            GL11.glColor4f(1, 1, 1, 1);
        }
    }
}
