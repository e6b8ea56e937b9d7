/*
 * Drives the quest log's delete confirmation through its three exits. "Нет" and Escape both return
 * to the same log object that opened it. "Да" sends exactly one player packet holding the abandon
 * action ordinal, then the category and the name taken from the selected key, and leaves the
 * confirmation on screen.
 */
package noppes.npcs.gui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.network.packet.Packet250CustomPayload;

import noppes.npcs.QuestLogData;
import noppes.npcs.constants.EnumPlayerPacket;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class GuiQuestDeleteConfirmTest {

    private final Minecraft mc = Minecraft.func_71410_x();

    /** Draws a frame with the mouse there (the confirmation reads its hover from the frame), then clicks. */
    private void click(int x, int y) {
        Main.renderFrame(x, y, 0f);
        mc.field_71462_r.hostMouseClicked(x, y, 0);
    }

    private GuiQuestDeleteConfirm deleteSelected() {
        click(260, 92); // "Удалить"
        // The cast fails the test if the button put anything other than the confirmation on
        // screen.
        return (GuiQuestDeleteConfirm) mc.field_71462_r;
    }

    @Test
    public void yesSendsQuestAbandonAndNoOrEscReturnToTheSameQuestLog() throws Exception {
        QuestLogData data = new QuestLogData();
        data.questText.put("Main:Bread", "Bake");
        data.questText.put("Main:Wolves", "Hunt");
        GuiQuestLog log = new GuiQuestLog(data);
        mc.func_71373_a(log);
        // Rows sit 14 px apart from y 44, the same layout the tracker test clicks, so y 58 is row
        // 1.
        click(78, 58); // second row: Main:Wolves

        deleteSelected();
        mc.field_71466_p.drawn.clear();
        click(227, 140); // "Нет"
        // The question text must appear in the frame drawn before the "Нет" click, while the
        // confirmation was still showing.
        assertTrue(mc.field_71466_p.allText().contains("Вы уверены, что хотите удалить задание?"));
        assertSame(log, mc.field_71462_r);
        // Escape (key code 1) closes the confirmation the same way "Нет" does.
        deleteSelected().hostKeyTyped('\0', 1);
        assertSame(log, mc.field_71462_r);

        PacketDispatcher.sentToServer.clear();
        GuiQuestDeleteConfirm confirm = deleteSelected();
        click(133, 132); // "Да"
        assertEquals(1, PacketDispatcher.sentToServer.size());
        Packet250CustomPayload packet = (Packet250CustomPayload) PacketDispatcher.sentToServer.get(0);
        assertEquals("CNPCsPlayer", packet.field_73630_a);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
        // Fields are read in the order they were written: the action ordinal as an int, then two
        // UTF strings.
        assertEquals(EnumPlayerPacket.QuestAbandon.ordinal(), in.readInt());
        assertEquals("Main", in.readUTF());
        assertEquals("Wolves", in.readUTF());
        // The payload must end after the two strings; any extra field would leave bytes available.
        assertEquals(0, in.available());
        assertSame(confirm, mc.field_71462_r);
        assertTrue(mc.field_71446_o.missing.isEmpty());
    }
}
