/*
 * Drives the Scripter screen and three colour editors through the host's mouse, key and frame
 * entry points, and checks the packets they queue for the server and the values they set on the
 * NPC or parent screen. Helpers find buttons by id, click at fixed panel offsets, render frames to
 * capture the drawn text and decode queued packets from the front of
 * PacketDispatcher.sentToServer. setUp empties that queue, so each test sees only its own packets.
 */
package noppes.npcs.NewFunction.cnpcs.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.ResourceLocation;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NBTTags;
import noppes.npcs.NewFunction.cnpcs.gui.sub.SubGuiBossColor;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.gui.GuiNPCManageQuest;
import noppes.npcs.gui.mainmenu.GuiNpcDisplay;
import noppes.npcs.gui.utils.GuiNPCInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.input.Mouse;

/** Scripter and the three colour editors, driven as the host does; what they send and set. */
@RunWith(LaunchRunner.class)
public class GuiJobsTest {

    private final Minecraft mc = Minecraft.func_71410_x();
    /**
     * One NPC per test instance, built in the launched client world.
     */
    private final EntityNPCInterface npc = new EntityNPCInterface(Main.clientWorld);

    @Before
    public void setUp() {
        PacketDispatcher.sentToServer.clear();
    }

    /**
     * Each helper acts on whatever screen is open at the time, so it follows screen changes made
     * by clicks.
     */
    private GuiNPCInterface screen() {
        return (GuiNPCInterface) mc.field_71462_r;
    }

    /** At the button's lowest row: the second row of Scripter tabs starts above the screen. */
    private void click(int id) {
        GuiButton b = null;
        // If several buttons share the id the last one wins; an unknown id leaves b null and the
        // click fails.
        for (Object o : screen().field_73887_h) if (((GuiButton) o).field_73741_f == id) b = (GuiButton) o;
        // The point is 2 px inside the button's left and bottom edges.
        screen().hostMouseClicked(b.field_73746_c + 2, b.field_73743_d + b.field_73745_b - 2, 0);
    }

    private DataInputStream sent(EnumPacketType type) throws Exception {
        // Packets are taken oldest first, so tests read them in the order the screens sent them.
        Packet250CustomPayload p = (Packet250CustomPayload) PacketDispatcher.sentToServer.remove(0);
        assertEquals(NoppesUtil.CHANNEL, p.field_73630_a);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(p.field_73629_c));
        // The payload starts with the packet type's ordinal as an int, followed by that type's
        // data.
        assertEquals(type.ordinal(), in.readInt());
        return in;
    }

    private NBTTagCompound sentNbt(EnumPacketType type) throws Exception {
        // For NBT packets the rest of the payload is a compressed compound.
        return CompressedStreamTools.func_74794_a(sent(type));
    }

    private String frame(int mx, int my) {
        // Cleared first so the returned text holds only this frame's draws.
        mc.field_71466_p.drawn.clear();
        Main.renderFrame(mx, my, 0f);
        return mc.field_71466_p.allText();
    }

    /** A row of the Scripter's sorted scroll, at the panel's 4,26. */
    private void clickRow(int row) {
        // Rows are 14 px apart starting 30 below guiTop, and the click lands 7 px into the row:
        // row 1 is at guiTop + 51.
        screen().hostMouseClicked(screen().guiLeft + 12, screen().guiTop + 30 + row * 14 + 7, 0);
    }

    /** The colour editors' hex field at the panel's 4,20: a click at its end, the text, a click outside. */
    private void typeHex(String hex) {
        GuiNPCInterface s = screen();
        s.hostMouseClicked(s.guiLeft + 62, s.guiTop + 25, 0);
        // Eight backspaces clear a six-digit text with room to spare, then each character is typed
        // with key code 0.
        for (int i = 0; i < 8; i++) s.hostKeyTyped('\b', 14);
        for (char c : hex.toCharArray()) s.hostKeyTyped(c, 0);
        // The click outside takes focus off the field, which triggers its unFocused handling.
        s.hostMouseClicked(s.guiLeft + 200, s.guiTop + 100, 0);
    }

    /** The picker at the panel's 4,48: its fifth swatch, 0xAA0000, under the 70 px map. */
    private void clickSwatch() {
        // The swatch point is 4 + 4 × 12 + 5 = 57 across and 48 + 74 + 5 = 127 down, 5 px inside
        // the swatch.
        screen().hostMouseClicked(screen().guiLeft + 4 + 4 * 12 + 5, screen().guiTop + 48 + 74 + 5, 0);
    }

    @Test
    public void aServerPacketOpensTheScripterAndApplySendsTheRawNames() throws Exception {
        NBTTagList scripts = new NBTTagList();
        String[] names = {"boss", "guard", "door", "trap"};
        for (int i = 0; i < 4; i++) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("Name", names[i]);
            // Scripts 0 and 1 get event 6 and scripts 2 and 3 get event 8; even indexes are
            // active, so boss and door are ON.
            tag.func_74768_a("Event", i < 2 ? 6 : 8);       // Attack, Collide
            tag.func_74757_a("Active", i % 2 == 0);
            scripts.func_74742_a(tag);
        }
        NBTTagCompound data = new NBTTagCompound();
        data.func_74782_a("Scripts", scripts);
        // gone names no script, so only guard counts and the screen reports one selected.
        data.func_74782_a("Selected", NBTTags.nbtStringList(Arrays.asList("guard", "gone")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        NoppesUtil.fillBuffer(new DataOutputStream(bytes), EnumPacketType.ScripterOpen, data);
        // The packet is delivered as if from the server, which opens the Scripter.
        NetworkRegistry.instance().deliverToClient(new Packet250CustomPayload(NoppesUtil.CHANNEL, bytes.toByteArray()));

        GuiScreen s = screen();
        String text = frame(0, 0);
        assertTrue(text.contains("Скрипты: Attack\nВыбрано: 1\n"));
        assertTrue(text.contains("boss \u00a7a[ON]\nguard \u00a77[OFF]\n"));
        assertTrue(mc.field_71446_o.bound.contains(new ResourceLocation("customnpcs:textures/gui/menubg.png")));
        assertTrue(mc.field_71446_o.missing.isEmpty());

        // Selections persist across tabs: after boss the count is 2, and after trap on the Collide
        // tab it is 3.
        clickRow(0);                    // boss
        click(108);                     // the Collide tab
        text = frame(0, 0);
        assertTrue(text.contains("Скрипты: Collide\nВыбрано: 2\n"));
        assertTrue(text.contains("door \u00a7a[ON]\ntrap \u00a77[OFF]\n"));
        clickRow(1);                    // trap
        assertTrue(frame(0, 0).contains("Выбрано: 3\n"));
        // Apply sends the raw names of every selected script across both tabs, without gone, and
        // closes the screen.
        click(1);                       // Apply
        assertEquals(new HashSet<String>(Arrays.asList("boss", "guard", "trap")),
                new HashSet<String>(NBTTags.getStringList(sentNbt(EnumPacketType.ScripterApply).func_74761_m("Scripts"))));
        assertNull(mc.field_71462_r);

        // The same screen object is reopened to check the clear button.
        NoppesUtil.openGUI(mc.field_71439_g, s);
        click(2);                       // clear: an empty list, the screen stays
        assertEquals(0, sentNbt(EnumPacketType.ScripterApply).func_74761_m("Scripts").func_74745_c());
        assertTrue(frame(0, 0).contains("Выбрано: 0\n"));
        click(3);                       // Close
        assertNull(mc.field_71462_r);
        // Close sends nothing.
        assertTrue(PacketDispatcher.sentToServer.isEmpty());
    }

    @Test
    public void bossColourEditsTheNpcLiveSaveSendsItCancelRestores() throws Exception {
        npc.advanced.bossColor = 0x00FF00;
        GuiScreen parent = new GuiNpcDisplay(npc);
        // The display screen is opened first; the test expects the editor to return to it.
        mc.func_71373_a(parent);
        NoppesUtil.openGUI(mc.field_71439_g, new SubGuiBossColor(npc));
        GuiNPCInterface s = screen();
        int x = s.guiLeft + 4, y = s.guiTop + 48;
        // The button is held so the next frame counts as a drag, then released before the
        // following frame ends it.
        Mouse.setButtonDown(0, true);
        s.hostMouseClicked(x, y, 0);    // the map's left top: white
        assertEquals(0xFFFFFF, npc.advanced.bossColor);
        // 35 px is half the 70 px map's height, which the test expects as half value.
        frame(x + 150, y + 35);         // dragged: full saturation, half value
        Mouse.setButtonDown(0, false);
        frame(x, y);                    // released: the drag has ended
        // Full-saturation green at half value is 0x008000, and the hex field shows it without a
        // prefix.
        assertEquals(0x008000, npc.advanced.bossColor);
        assertEquals("008000", s.getTextField(0).func_73781_b());
        click(1);                       // Save
        assertEquals(0x008000, sentNbt(EnumPacketType.NpcSave).func_74762_e("BossColor"));
        assertSame(parent, mc.field_71462_r);

        NoppesUtil.openGUI(mc.field_71439_g, new SubGuiBossColor(npc));
        // The earlier Save packet was already removed, so the next packet read comes from leaving
        // the field.
        typeHex("zz");                  // bad hex gives white, and leaving the field saves the NPC
        assertEquals(0xFFFFFF, npc.advanced.bossColor);
        assertEquals(0xFFFFFF, sentNbt(EnumPacketType.NpcSave).func_74762_e("BossColor"));
        // Cancel puts back the colour from when this editor opened, 0x008000, and sends it.
        click(2);                       // Cancel saves the restored colour again
        assertEquals(0x008000, npc.advanced.bossColor);
        assertEquals(0x008000, sentNbt(EnumPacketType.NpcSave).func_74762_e("BossColor"));
        assertSame(parent, mc.field_71462_r);
    }

    @Test
    public void nameColourSavesThroughTheDisplayScreen() throws Exception {
        GuiScreen parent = new GuiNpcDisplay(npc);
        mc.func_71373_a(parent);
        click(0);                       // "Изменить"
        // The name editor opens showing 000000 for the NPC's current colour.
        assertEquals("000000", screen().getTextField(0).func_73781_b());
        clickSwatch();
        assertEquals(0xAA0000, npc.getColorHex());
        click(1);                       // Save
        NBTTagCompound tag = sentNbt(EnumPacketType.MainmenuDisplaySave);
        assertEquals(0xAA0000, tag.func_74762_e("ColorHex"));
        assertSame(parent, mc.field_71462_r);

        click(0);
        typeHex("nope");                // bad hex gives 0, the faction colour
        assertEquals(0, npc.getColorHex());
        click(2);                       // Cancel
        assertEquals(0xAA0000, npc.getColorHex());
        // The earlier Save packet was consumed by sentNbt, so an empty queue means the bad hex and
        // Cancel sent nothing here.
        assertTrue(PacketDispatcher.sentToServer.isEmpty());
    }

    @Test
    public void categoryColourGoesToTheManageScreenOnlyOnSave() throws Exception {
        // The manage screen is given the category Main and the colour 0x336699.
        GuiNPCManageQuest parent = new GuiNPCManageQuest(npc, "Main", 0x336699);
        mc.func_71373_a(parent);
        click(0);                       // "Цвет закладки"
        clickSwatch();
        click(2);                       // Cancel discards
        // Cancel leaves the parent's category colour unchanged.
        assertEquals(0x336699, parent.categoryColor);
        assertTrue(PacketDispatcher.sentToServer.isEmpty());

        click(0);
        typeHex("ff8800");
        click(1);                       // Save
        DataInputStream in = sent(EnumPacketType.QuestCategoryColor);
        // This packet carries plain data: the category name as UTF, then the colour as an int.
        assertEquals("Main", in.readUTF());
        assertEquals(0xFF8800, in.readInt());
        assertEquals(0xFF8800, parent.categoryColor);
        assertSame(parent, mc.field_71462_r);
    }
}
