/*
 * Checks the boss-bar overlay for a marked NPC over several rendered frames. The first frame draws
 * a backing bar and a health bar in the NPC's colour, with the host's name text centred above
 * them. Later frames keep drawing while the host's boss-status counter stays positive. Once the
 * counter runs out the NPC is dropped, so a fresh counter from the host draws nothing.
 */
package noppes.npcs.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.main.Main;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.launchwrapper.LaunchRunner;

import noppes.npcs.EntityNPCInterface;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class BossHudOverlayTest {

    private final FontRenderer font = Minecraft.func_71410_x().field_71466_p;

    /**
     * Both recorders are cleared first so each assertion reads only the rectangles and text of the
     * frame just rendered.
     */
    private void frame() {
        Gui.texturedRects.clear();
        font.drawn.clear();
        Main.renderFrame(0, 0, 0f);
    }

    @Test
    public void drawsTheMarkedNpcsBarInItsColourUntilTheHostsBossStatusLapses() {
        EntityNPCInterface npc = new EntityNPCInterface(Main.clientWorld);
        npc.advanced.bossColor = 0x3366CC;
        npc.func_70606_j(5f); // 5 of 20
        BossStatus.field_82827_c = "Warlord";
        BossStatus.field_82826_b = 2;
        BossHudOverlay.activeBoss = npc;

        frame();
        assertEquals(1, BossStatus.field_82826_b); // counted once: the host's own bar was canceled
        assertArrayEquals(new int[] {122, 12, 0, 0, 182, 5, 0xFFAAAAAA}, Gui.texturedRects.get(0));
        // 5 of 20 health fills 182 * 5 / 20 = 45.5 pixels, kept as 45; x 122 is (427 - 182) / 2
        // with the half dropped.
        assertArrayEquals(new int[] {122, 12, 0, 0, 45, 5, 0xFF3366CC}, Gui.texturedRects.get(1));
        assertEquals("Warlord", font.drawn.get(0).text);
        assertEquals(192, font.drawn.get(0).x); // 427 / 2 - 42 / 2
        assertEquals(2, font.drawn.get(0).y);
        assertTrue(Minecraft.func_71410_x().field_71446_o.missing.isEmpty());

        npc.func_70606_j(20f); // still drawn without a new mark
        frame();
        assertEquals(0, BossStatus.field_82826_b);
        // Full health now fills the whole 182-pixel width, and the counter reaches 0 on this
        // frame.
        assertEquals(182, Gui.texturedRects.get(1)[4]);

        frame(); // lapsed: the boss is dropped
        BossStatus.field_82826_b = 3; // the host shows a bar again
        frame();
        assertEquals(2, BossStatus.field_82826_b);
        assertTrue(Gui.texturedRects.isEmpty() && font.drawn.isEmpty());
    }
}
