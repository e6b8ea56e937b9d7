package noppes.npcs.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.launchwrapper.LaunchRunner;
import net.techbrew.journeymap.JourneyMap;
import net.techbrew.journeymap.properties.MiniMapProperties;

import noppes.npcs.QuestLogData;
import noppes.npcs.gui.player.GuiQuestLog;
import noppes.npcs.gui.player.TrackedQuests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.input.Mouse;

import ru.warmine.chat.client.ChatGui;

@RunWith(LaunchRunner.class)
@LaunchRunner.Mods({"net.techbrew.journeymap.JourneyMap"})
public class QuestTrackerOverlayTest {

    private final Minecraft mc = Minecraft.func_71410_x();
    private final FontRenderer font = mc.field_71466_p;
    private final MiniMapProperties map = JourneyMap.getInstance().miniMapProperties;
    private QuestLogData data;

    /** Three quests tracked through the quest log, as the player does: Wolves, Bread (done), Letter (no goals). */
    @Before
    public void trackThroughTheQuestLog() {
        // Tracking is static and outlives a test, so everything tracked before is untracked first.
        for (TrackedQuests.Entry e : TrackedQuests.all()) TrackedQuests.untrack(e.category, e.quest);
        // These four settings give the name x of 181 that every test expects until it changes
        // them.
        map.enabled.set(true);
        map.position.set(MiniMapProperties.Position.TopRight);
        map.shape.set(MiniMapProperties.Shape.SmallSquare);
        map.textureSmall.set(false);
        data = new QuestLogData();
        quest("Main:Wolves", "Kill {player}'s &cwolves", "Wolf: 1/3");
        data.start.put("Main:Wolves", "Hunter");
        quest("Main:Bread", "Bake", "Bread: 2/2");
        data.completed.add("Main:Bread");
        quest("Side:Letter", "Carry", null);
        mc.func_71373_a(new GuiQuestLog(data));
        for (int row : new int[] {1, 0, 2}) { // rows sorted: Main:Bread, Main:Wolves, Side:Letter
            // Rows sit 14 px apart from y 44, so row 1 is clicked at y 58.
            mc.field_71462_r.hostMouseClicked(78, 44 + row * 14, 0);
            mc.field_71462_r.hostMouseClicked(260, 70, 0); // "Отслеживать"
        }
        // Key code 1 is Esc and closes the quest log, so the HUD is drawn with no screen open.
        mc.field_71462_r.hostKeyTyped('\0', 1);
        // A frame with the button up, so the first press in a test counts as a new one.
        frame(0, 0, false);
    }

    private void quest(String key, String text, String goal) {
        data.questText.put(key, text);
        if (goal != null) data.questStatus.put(key, new Vector<String>(Arrays.asList(goal)));
    }

    /** Draws one HUD frame with the mouse at GUI (x, y). */
    private void frame(int x, int y, boolean down) {
        // The mouse is set at scale 2 with y counted from the bottom. GUI y 17 on the 240 px
        // screen becomes (240 - 17 - 1) * 2 = 444.
        Mouse.setPosition(x * 2, (240 - y - 1) * 2);
        Mouse.setButtonDown(0, down);
        font.drawn.clear();
        Tessellator.field_78398_a.textured.clear();
        Main.renderFrame(0, 0, 0f);
    }

    /** The x of the text drawn at y in the last frame, or -1. */
    private int at(int y, String text) {
        // Only the first match is returned.
        for (FontRenderer.Drawn d : font.drawn) if (d.y == y && d.text.equals(text)) return d.x;
        return -1;
    }

    private int nameX() {
        frame(0, 0, false);
        return at(16, "Wolves");
    }

    private boolean quadTopLeft(int x, int y, int v) {
        for (double[] t : Tessellator.field_78398_a.textured)
            if (t[0] == x && t[1] == y && t[3] == v / 256.0) return true;
        return false;
    }

    @Test
    public void drawsTrackedQuestsCollapsedAndExpandedAndToggledByTheArrow() {
        // collapsed title bars at the top right, 64 px left of the JourneyMap minimap (427 - 192 - 6 - 64)
        frame(169, 17, true); // press on Wolves' arrow
        assertEquals(181, at(16, "Wolves"));
        assertEquals(181, at(46, "Bread"));
        assertEquals(181, at(76, "Letter"));
        assertTrue(quadTopLeft(165, 6, 68) && quadTopLeft(165, 36, 162)); // not done, done
        assertTrue(mc.field_71446_o.bound.size() > 0 && mc.field_71446_o.missing.isEmpty());

        frame(169, 17, true); // still held: no second toggle
        frame(0, 0, false); // Wolves expanded: 108 px high
        frame(169, 129, true); // press on Bread's arrow
        frame(0, 0, false);
        assertEquals(173, at(36, "Kill Player's \u00a7cwolves"));
        assertEquals(173, at(56, "\u00a7aЗадание от: \u00a7fHunter"));
        assertEquals(173, at(66, "\u00a72Завершает: \u00a7fКонсоль"));
        assertEquals(173, at(93, "Wolf: 1/3"));
        assertTrue(quadTopLeft(165, 6, 0) && quadTopLeft(165, 118, 94)); // expanded caps: not done, done
        assertEquals(181, at(128, "Bread")); // 6 + 108 + 4 + 10
        assertEquals(173, at(205, "Bread: 2/2"));
        assertEquals(181, at(240, "Letter")); // no goals: title only
        // Letter has no goals, so no arrow is drawn and the press expands nothing.
        frame(169, 241, true); // no arrow to press
        assertFalse(TrackedQuests.all().get(2).expanded);

        // hidden under other screens, shown under the two chat screens
        mc.func_71373_a(new GuiQuestLog(data));
        // -1: nothing is drawn while the quest log is open.
        assertEquals(-1, nameX());
        mc.func_71373_a(new GuiChat());
        assertEquals(181, nameX());
        mc.func_71373_a(new ChatGui());
        assertEquals(181, nameX());
        mc.func_71373_a(null);
    }

    @Test
    public void theMinimapAtTheTopRightTakesItsWidthByShapeTextureAndScale() {
        assertEquals(181, nameX()); // SmallSquare 128 / 2
        map.shape.set(MiniMapProperties.Shape.SmallCircle);
        assertEquals(117, nameX()); // 256 / 2
        map.textureSmall.set(true);
        assertEquals(149, nameX()); // 256 * 0.75 / 2
        map.shape.set(MiniMapProperties.Shape.LargeCircle);
        assertEquals(53, nameX()); // 512 * 0.75 / 2
        map.position.set(MiniMapProperties.Position.TopLeft);
        // Without the minimap the bars move 64 px right: 165 + 64 + 16 = 245.
        assertEquals(245, nameX()); // not at the top right
        map.position.set(MiniMapProperties.Position.TopRight);
        map.enabled.set(false);
        assertEquals(245, nameX());
    }

    @Test
    public void aQuestGoneFromTheDataIsUntracked() {
        data.questText.remove("Main:Wolves");
        frame(0, 0, false);
        assertEquals(-1, at(16, "Wolves"));
        assertEquals(181, at(16, "Bread")); // moved up in the same pass
        assertEquals(181, at(46, "Letter"));
        // The untracking lasts and is not only hidden from the frame.
        assertFalse(TrackedQuests.isTracked("Main", "Wolves"));
        assertEquals(2, TrackedQuests.all().size());
    }

    @Test
    public void aNewPressCollapsesAndOnlyTheArrowToggles() {
        // Wolves' arrow is at x 169, y 17.
        frame(169, 17, true);
        assertTrue(TrackedQuests.all().get(0).expanded);
        frame(169, 17, false);
        frame(169, 17, true); // a new press collapses it
        assertFalse(TrackedQuests.all().get(0).expanded);
        frame(0, 0, false);
        frame(181, 17, true); // right of the hit box (ax + 12)
        assertFalse(TrackedQuests.all().get(0).expanded);
    }
}
