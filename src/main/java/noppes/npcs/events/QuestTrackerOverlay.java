/*
 * Draws the player's tracked quests as a column of blocks at the top right of the HUD, once per
 * frame after the whole overlay is drawn. Entries come from TrackedQuests.all(), and their text
 * comes from the shared TrackedQuests.lastData. Blocks are stacked downward from MARGIN, and the
 * column is pushed left by any JourneyMap minimap width. Mouse input is polled directly each
 * frame, and the instance field mouseWasDown keeps the previous button state so that one press
 * toggles a quest's expanded flag only once. Quests missing from non-null data are untracked
 * during drawing.
 */
package noppes.npcs.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.ForgeSubscribe;

import noppes.npcs.NewFunction.utils.NoppesStringUtils;
import noppes.npcs.QuestLogData;
import noppes.npcs.gui.player.TrackedQuests;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import ru.warmine.chat.client.ChatGui;

/**
 * Рисователь отслеживаемых квестов в правом верхнем углу HUD'а.
 *
 * Свёрнутый квест — одна полоса заголовка. Развёрнутый рисуется частями из
 * атласа {@code textures/gui/hud.png}:
 *
 *  1. Заголовок (192x24).
 *  2. Описание, «Задание от» и «Завершает» (полоса растягивается по тексту).
 *  3. Разделитель 5px.
 *  4. Список целей (полоса растягивается по тексту).
 *  5. Нижний край 5px.
 *
 * Цвет частей зависит от того, выполнен ли квест. Клик по стрелке слева в
 * заголовке разворачивает/сворачивает тело.
 */
public class QuestTrackerOverlay {
    /**
     * ATLAS_SIZE turns pixel rectangles into UV fractions, so the atlas is treated as 256 by 256
     * pixels.
     */
    private static final ResourceLocation ATLAS = new ResourceLocation("customnpcs", "textures/gui/hud.png");
    private static final int ATLAS_SIZE = 256;

    // Заголовок без тела: {x, y, width, height} в атласе.
    private static final int[] NOT_DONE_TITLE_ONLY = {0, 68, 192, 26};
    /**
     * The title-only strips are 26 px high, 2 px taller than the 24 px cap used above an expanded
     * body.
     */
    private static final int[] DONE_TITLE_ONLY     = {0, 162, 192, 26};

    // Высоты частей развёрнутого блока в атласе.
    private static final int CAP_SRC_H = 24;
    /**
     * Bands are drawn at least this tall, and their 17 px source strip is stretched vertically to
     * fit longer text.
     */
    private static final int BAND_SRC_H = 17;
    private static final int DIVIDER_SRC_H = 5;
    private static final int BOTTOM_SRC_H = 5;

    /**
     * The not-done parts sit back to back in the atlas at rows 0-24, 24-41, 41-46, 46-63 and
     * 63-68, and the title-only strip follows at 68.
     */
    private static final int[] NOT_DONE_CAP_SRC     = {0, 0,  192, CAP_SRC_H};
    private static final int[] NOT_DONE_DESC_SRC    = {0, 24, 192, BAND_SRC_H};
    private static final int[] NOT_DONE_DIVIDER_SRC = {0, 41, 192, DIVIDER_SRC_H};
    private static final int[] NOT_DONE_GOALS_SRC   = {0, 46, 192, BAND_SRC_H};
    private static final int[] NOT_DONE_BOTTOM_SRC  = {0, 63, 192, BOTTOM_SRC_H};

    /**
     * The done set repeats the same layout starting at row 94, which is 68 + 26, right after
     * NOT_DONE_TITLE_ONLY; its bottom ends at 162, where DONE_TITLE_ONLY begins.
     */
    private static final int[] DONE_CAP_SRC         = {0, 94,  192, CAP_SRC_H};
    private static final int[] DONE_DESC_SRC        = {0, 118, 192, BAND_SRC_H};
    private static final int[] DONE_DIVIDER_SRC     = {0, 135, 192, DIVIDER_SRC_H};
    private static final int[] DONE_GOALS_SRC       = {0, 140, 192, BAND_SRC_H};
    private static final int[] DONE_BOTTOM_SRC      = {0, 157, 192, BOTTOM_SRC_H};

    // Стрелки разворачивания/сворачивания: обычные и подсвеченные.
    private static final int[] ARROW_EXPAND_DEFAULT_NOTDONE   = {194, 4,  8, 4};
    /**
     * Each arrow is 8x4; collapse sprites sit 12 rows below the expand ones, and the highlighted
     * column sits 12 px to the right.
     */
    private static final int[] ARROW_COLLAPSE_DEFAULT_NOTDONE = {194, 16, 8, 4};
    private static final int[] ARROW_EXPAND_LIGHT_NOTDONE     = {206, 4,  8, 4};
    private static final int[] ARROW_COLLAPSE_LIGHT_NOTDONE   = {206, 16, 8, 4};

    private static final int[] ARROW_EXPAND_DEFAULT_DONE      = {194, 28, 8, 4};
    private static final int[] ARROW_COLLAPSE_DEFAULT_DONE    = {194, 40, 8, 4};
    private static final int[] ARROW_EXPAND_LIGHT_DONE        = {206, 28, 8, 4};
    private static final int[] ARROW_COLLAPSE_LIGHT_DONE      = {206, 40, 8, 4};

    /**
     * MARGIN is both the top offset of the first block and the base right margin; GAP separates
     * consecutive blocks.
     */
    private static final int MARGIN = 6;
    private static final int GAP = 4;
    // Смещение стрелки от левого верхнего угла заголовка.
    private static final int ARROW_X_MARGIN = 4;
    private static final int ARROW_Y_OFFSET = 11;

    // Отступ текста от левого края блока.
    private static final int CONTENT_X_MARGIN = 8;
    // Ширина переноса описания.
    private static final int DESC_WIDTH = 176;

    /**
     * Button state from the previous frame; holding the button down produces a click only on the
     * frame it was first pressed.
     */
    private boolean mouseWasDown = false;

    @ForgeSubscribe
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Only the ALL element is handled, so the column is drawn once per frame and not once per
        // HUD element.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return; // весь экран
        Minecraft mc = Minecraft.func_71410_x();

        // Любой открытый экран скрывает оверлей, кроме чата (GuiChat и ChatGui).
        // Также без игрока.
        boolean chatScreenAllowed = mc.field_71462_r instanceof GuiChat
            || mc.field_71462_r instanceof ChatGui;
        if (mc.field_71439_g == null) return;
        if (mc.field_71462_r != null && !chatScreenAllowed) return;

        java.util.List<TrackedQuests.Entry> entries = TrackedQuests.all();
        if (entries.isEmpty()) return;

        // When data is null, no entry is untracked, every status list is empty, and each quest is
        // drawn collapsed with no arrow.
        QuestLogData data = TrackedQuests.lastData;
        FontRenderer fr = mc.field_71466_p;
        // Line spacing is the font height plus 1 px, and every vertical text measure below is
        // built from it.
        int lineH = fr.field_78288_b + 1;

        // Позиция мыши в GUI-координатах.
        ScaledResolution sr = new ScaledResolution(mc.field_71474_y, mc.field_71443_c, mc.field_71440_d);
        int factor = sr.func_78325_e();
        int mouseX = Mouse.getX() / factor;
        // Mouse.getY counts raw pixels from the bottom, so it is scaled and flipped. For example,
        // with factor 2 and a scaled height of 240, a raw Y of 100 gives 240 - 50 - 1 = 189.
        int mouseY = sr.func_78328_b() - Mouse.getY() / factor - 1;
        boolean mouseDown = Mouse.isButtonDown(0);
        // clickNow is true only on the frame where the button goes from up to down.
        boolean clickNow = mouseDown && !mouseWasDown;
        mouseWasDown = mouseDown;

        // For example, with a Large JourneyMap shape, textureSmall on and factor 2, the reserved
        // width is 512 * 0.75 / 2 = 192, so rightMargin is 198.
        int rightMargin = MARGIN + JourneyMapCompat.getReservedRightWidth(factor);
        // Every block shares this x, based on the 192 px title width.
        int x = sr.func_78326_a() - NOT_DONE_TITLE_ONLY[2] - rightMargin;
        int y = MARGIN;

        mc.field_71446_o.func_110577_a(ATLAS);
        // Blending lets the atlas alpha show through the HUD behind it.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        for (TrackedQuests.Entry entry : entries) {
            // A quest whose text key is absent from the loaded log is removed from tracking and is
            // not drawn this frame.
            if (data != null && !data.questText.containsKey(entry.category + ":" + entry.quest)) {
                TrackedQuests.untrack(entry.category, entry.quest);
                continue;
            }
            boolean completed = data != null && data.isCompleted(entry.category, entry.quest);
            List<String> status = getStatus(data, entry);
            boolean hasStatus = !status.isEmpty();
            // Тело показывается только у развёрнутого квеста с целями;
            // описание переносим лишь тогда.
            boolean wantBody = entry.expanded && hasStatus;
            // Descriptions are wrapped only when the body will be shown; otherwise the list is
            // empty, so bodyH adds nothing.
            List<String> bodyLines = wantBody ? wrapText(fr, getDescription(data, entry), DESC_WIDTH) : Collections.emptyList();
            String startText    = wantBody ? getStarter(data, entry)    : null;
            String completeText = wantBody ? getCompleter(data, entry) : null;
            // Без имени выдающего/завершающего пишем "Консоль".
            if (startText == null || startText.isEmpty()) startText = "Консоль";
            if (completeText == null || completeText.isEmpty()) completeText = "Консоль";
            // For example, three description lines with lineH 10 give 30 + 30 = 60, and descBandH
            // becomes max(17, 72) = 72.
            int bodyH = bodyLines.size() * lineH + (wantBody ? lineH * 3 : 0); // описание + пустая строка + 2 строки
            int goalsH = status.size() * lineH;
            // The +12 covers the 6 px text inset at the top and the bottom of the band, which the
            // drawing code below uses as desc_y + 6 and goals_y + 6.
            int descBandH = Math.max(BAND_SRC_H, bodyH + 12); // 6px отступ сверху и снизу
            int goalsBandH = Math.max(BAND_SRC_H, goalsH + 12);

            int[] capSrcForLayout = completed ? DONE_CAP_SRC : NOT_DONE_CAP_SRC;
            int[] descSrcForLayout = completed ? DONE_DESC_SRC : NOT_DONE_DESC_SRC;
            int[] dividerSrcForLayout = completed ? DONE_DIVIDER_SRC : NOT_DONE_DIVIDER_SRC;
            int[] goalsSrcForLayout = completed ? DONE_GOALS_SRC : NOT_DONE_GOALS_SRC;
            int[] bottomSrcForLayout = completed ? DONE_BOTTOM_SRC : NOT_DONE_BOTTOM_SRC;

            int totalBlockH;
            if (wantBody) {
                // Parts are placed by chaining heights. For example, with descBandH 72 and two
                // goals (goalsBandH 32), the block is 24 + 72 + 5 + 32 + 5 = 138 px tall.
                int cap_y = y;
                int desc_y = cap_y + CAP_SRC_H;
                int divider_y = desc_y + descBandH;
                int goals_y = divider_y + DIVIDER_SRC_H;
                int bottom_y = goals_y + goalsBandH;

                // Texture and colour are reset before every part because the FontRenderer drawing
                // may have left another texture bound or a tint set.
                mc.field_71446_o.func_110577_a(ATLAS);
                GL11.glColor4f(1, 1, 1, 1);
                drawPartialTexturedRect(x, cap_y, 192, CAP_SRC_H, capSrcForLayout);
                mc.field_71446_o.func_110577_a(ATLAS);
                GL11.glColor4f(1, 1, 1, 1);
                drawPartialTexturedRect(x, desc_y, 192, descBandH, descSrcForLayout);
                mc.field_71446_o.func_110577_a(ATLAS);
                GL11.glColor4f(1, 1, 1, 1);
                drawPartialTexturedRect(x, divider_y, 192, DIVIDER_SRC_H, dividerSrcForLayout);
                mc.field_71446_o.func_110577_a(ATLAS);
                GL11.glColor4f(1, 1, 1, 1);
                drawPartialTexturedRect(x, goals_y, 192, goalsBandH, goalsSrcForLayout);
                mc.field_71446_o.func_110577_a(ATLAS);
                GL11.glColor4f(1, 1, 1, 1);
                drawPartialTexturedRect(x, bottom_y, 192, BOTTOM_SRC_H, bottomSrcForLayout);
                // totalBlockH decides where the next quest's block starts.
                totalBlockH = (bottom_y + BOTTOM_SRC_H) - y;

                // Название — правее стрелки.
                // 4px arrow margin plus 12px leaves room for the 8px arrow.
                fr.func_78261_a(entry.quest, x + ARROW_X_MARGIN + 12, y + 10, 0xFFFFFF);

                int cx = x + CONTENT_X_MARGIN;
                // The text starts 6 px below the top of the description band, which matches half
                // of the +12 padding.
                int cy = desc_y + 6;
                for (String line : bodyLines) {
                    fr.func_78261_a(line, cx, cy, 0xBEBEBE);
                    cy += lineH;
                }
                // После описания пустая строка, затем выдающий и завершающий.
                cy += lineH;
                fr.func_78261_a("\u00a7aЗадание от: \u00a7f" + startText, cx, cy, 0xFFFFFF);
                cy += lineH;
                fr.func_78261_a("\u00a72Завершает: \u00a7f" + completeText, cx, cy, 0xFFFFFF);
                // Цели — в нижней полосе.
                cy = goals_y + 6;
                for (String line : status) {
                    fr.func_78261_a(line, cx, cy, 0xE0E0E0);
                    cy += lineH;
                }
            } else {
                // Свёрнутый квест — только заголовок.
                mc.field_71446_o.func_110577_a(ATLAS);
                GL11.glColor4f(1, 1, 1, 1);
                int[] titleOnly = completed ? DONE_TITLE_ONLY : NOT_DONE_TITLE_ONLY;
                drawPartialTexturedRect(x, y, titleOnly[2], titleOnly[3], titleOnly);
                // A collapsed block is only the 26 px title strip.
                totalBlockH = titleOnly[3];

                fr.func_78261_a(entry.quest, x + ARROW_X_MARGIN + 12, y + 10, 0xFFFFFF);
            }

            // Стрелка только у квеста с целями — иначе нечего разворачивать.
            if (hasStatus) {
                int ax = x + ARROW_X_MARGIN;
                int ay = y + ARROW_Y_OFFSET;
                // The hover box spans 16 x 12 px around the 8 x 4 arrow (from ax - 4 to ax + 12
                // and from ay - 4 to ay + 8), so it is easier to hit than the sprite itself.
                boolean hover = mouseX >= ax - 4 && mouseX < ax + 12
                    && mouseY >= ay - 4 && mouseY < ay + 8;
                int[] r;
                if (completed) {
                    r = entry.expanded
                        ? (hover ? ARROW_COLLAPSE_LIGHT_DONE : ARROW_COLLAPSE_DEFAULT_DONE)
                        : (hover ? ARROW_EXPAND_LIGHT_DONE   : ARROW_EXPAND_DEFAULT_DONE);
                } else {
                    r = entry.expanded
                        ? (hover ? ARROW_COLLAPSE_LIGHT_NOTDONE : ARROW_COLLAPSE_DEFAULT_NOTDONE)
                        : (hover ? ARROW_EXPAND_LIGHT_NOTDONE   : ARROW_EXPAND_DEFAULT_NOTDONE);
                }
                mc.field_71446_o.func_110577_a(ATLAS);
                GL11.glColor4f(1, 1, 1, 1);
                drawPartialTexturedRect(ax, ay, r[2], r[3], r);

                // The toggle shows up on the next frame, because this block has already been drawn
                // in its old state.
                if (hover && clickNow) {
                    entry.expanded = !entry.expanded;
                }
            }

            // The next quest starts below this block plus GAP.
            y += totalBlockH + GAP;
        }
    }

    /**
     * Quests are keyed as "category:quest" in every QuestLogData map used below.
     */
    private static List<String> getStatus(QuestLogData data, TrackedQuests.Entry entry) {
        if (data == null) return Collections.emptyList();
        Vector<String> lines = data.questStatus.get(entry.category + ":" + entry.quest);
        return lines != null ? lines : Collections.emptyList();
    }

    private static String getDescription(QuestLogData data, TrackedQuests.Entry entry) {
        if (data == null) return "";
        String text = data.questText.get(entry.category + ":" + entry.quest);
        return text != null ? text : "";
    }

    /**
     * A null or empty result is shown as "Консоль" by the caller.
     */
    private static String getStarter(QuestLogData data, TrackedQuests.Entry entry) {
        if (data == null) return null;
        return data.start.get(entry.category + ":" + entry.quest);
    }

    private static String getCompleter(QuestLogData data, TrackedQuests.Entry entry) {
        if (data == null) return null;
        return data.finish.get(entry.category + ":" + entry.quest);
    }

    private static java.util.List<String> wrapText(FontRenderer fr, String rawText, int maxWidth) {
        Minecraft mc = Minecraft.func_71410_x();
        // The "{player}" placeholder is replaced with a string taken from the client player before
        // the text is formatted and measured.
        String text = rawText.replaceAll("\\{player\\}", mc.field_71439_g.field_71092_bJ);
        text = noppes.npcs.NewFunction.utils.NoppesStringUtils.formatText(text);

        List<String> lines = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        // The wrap is greedy, character by character, and can break in the middle of a word: a
        // line closes as soon as the next character would make it wider than maxWidth.
        for (char ch : text.toCharArray()) {
            if (ch == '\r') continue;
            if (ch == '\n' || fr.func_78256_a(current.toString() + ch) > maxWidth) {
                lines.add(current.toString());
                current = new StringBuilder();
                // A newline only closes the line and is never added to the text.
                if (ch == '\n') continue;
            }
            current.append(ch);
        }
        // The last line is always added, so an empty description still produces one empty line,
        // which takes up a lineH in bodyH.
        lines.add(current.toString());
        return lines;
    }

    /** Рисует область атласа {x, y, w, h} в прямоугольник экрана. */
    private void drawPartialTexturedRect(int x, int y, int width, int height, int[] rect) {
        // For example, rect {0, 24, 192, 17} maps to U 0 to 0.75 and V 0.09375 to about 0.1602.
        float minU = rect[0] / (float) ATLAS_SIZE;
        float maxU = (rect[0] + rect[2]) / (float) ATLAS_SIZE;
        float minV = rect[1] / (float) ATLAS_SIZE;
        float maxV = (rect[1] + rect[3]) / (float) ATLAS_SIZE;
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // Vertices run bottom-left, bottom-right, top-right, top-left, so the source rectangle is
        // stretched to width by height with no tiling.
        tessellator.func_78374_a(x,         y + height, 0.0D, minU, maxV);
        tessellator.func_78374_a(x + width, y + height, 0.0D, maxU, maxV);
        tessellator.func_78374_a(x + width, y,          0.0D, maxU, minV);
        tessellator.func_78374_a(x,         y,          0.0D, minU, minV);
        tessellator.func_78381_a();
    }

}
