/*
 * Exercises the quest objectives screen, where row 0 holds the main type and rows 1 to 3 hold
 * extra types, each cycled by its own button. Cycling skips types held by another row and wraps
 * past the last type to none. Edit buttons open per-type editors that come back to this screen,
 * except the Item editor, which is requested from the server with the whole quest as NBT. A
 * numeric field that is out of range or not a number is replaced when focus leaves it.
 */
package noppes.npcs.gui.questtypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.constants.EnumQuestType;
import noppes.npcs.controllers.Quest;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.quests.QuestKill;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class GuiNpcQuestObjectivesTest {

    private final Minecraft mc = Minecraft.func_71410_x();
    private final GuiScreen parent = new GuiScreen();

    /** The parent shows the objectives screen as a quest editor does: over itself, with its NPC. */
    private GuiNpcQuestObjectives open(Quest quest) {
        // The parent is made current first, so it is the screen the back button must return to.
        mc.func_71373_a(parent);
        NoppesUtil.openGUI(mc.field_71439_g, new GuiNpcQuestObjectives(new EntityNPCInterface(Main.clientWorld), quest, parent));
        return (GuiNpcQuestObjectives) mc.field_71462_r;
    }

    private static void click(GuiScreen screen, GuiButton b) {
        // Both press and release are sent, one pixel inside the button's top-left corner.
        screen.hostMouseClicked(b.field_73746_c + 1, b.field_73743_d + 1, 0);
        screen.hostMouseReleased(b.field_73746_c + 1, b.field_73743_d + 1, 0);
    }

    private static void type(GuiNPCInterface screen, int field, String text) {
        GuiNpcTextField f = screen.getTextField(field);
        // Clicking 2 px short of the field's right edge focuses it with the cursor after the text,
        // which the backspace loop needs to empty it.
        screen.hostMouseClicked(f.field_73811_a + f.field_73809_c - 2, f.field_73812_b + 1, 0);
        while (f.func_73781_b().length() > 0) screen.hostKeyTyped('\b', 14);
        for (char c : text.toCharArray()) screen.hostKeyTyped(c, 0);
    }

    @Test
    public void chooseTypesEditOneAndGoBack() throws Exception {
        Quest quest = new Quest();
        GuiNpcQuestObjectives screen = open(quest);
        // On a new quest only the main row's Edit (10) is enabled; row 1's Edit (11) stays off
        // until row 1 has a type.
        assertTrue(screen.getButton(10).field_73742_g);
        assertFalse(screen.getButton(11).field_73742_g);

        click(screen, screen.getButton(1));       // none -> Item is taken by row 0 -> Dialog
        click(screen, screen.getButton(2));       // none -> Kill
        click(screen, screen.getButton(3));       // none -> DamageMob
        click(screen, screen.getButton(3));       // -> Location
        assertEquals(EnumQuestType.Dialog, quest.extraTypes[0]);
        assertEquals(EnumQuestType.Kill, quest.extraTypes[1]);
        assertEquals(EnumQuestType.Location, quest.extraTypes[2]);
        // The row button's label becomes the type's enum name.
        assertEquals("Location", screen.getButton(3).field_73744_e);
        assertTrue(screen.getButton(12).field_73742_g);

        // Edit buttons are numbered 10 plus the row: 12 opens row 2's Kill editor and 13 opens row
        // 3's Location editor.
        click(screen, screen.getButton(12));
        GuiNpcQuestTypeKill kill = (GuiNpcQuestTypeKill) mc.field_71462_r;
        type(kill, 0, "Zombie");
        type(kill, 1, "5");
        // The Kill editor's button 0 returns to this screen with the typed target and amount
        // stored in row 2's objective.
        click(kill, kill.getButton(0));
        assertSame(screen, mc.field_71462_r);

        click(screen, screen.getButton(13));
        GuiNPCInterface location = (GuiNPCInterface) mc.field_71462_r;
        type(location, 0, "Лес");
        location.hostKeyTyped('\0', 1);           // Esc also goes back
        assertSame(screen, mc.field_71462_r);

        PacketDispatcher.sentToServer.clear();
        // Item objectives are edited server-side: the packet holds the open-GUI type, the quest as
        // compressed NBT, then a trailing int 0.
        click(screen, screen.getButton(10));      // the Item row goes to the server's editor
        Packet250CustomPayload p = (Packet250CustomPayload) PacketDispatcher.sentToServer.get(0);
        assertEquals(1, PacketDispatcher.sentToServer.size());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(p.field_73629_c));
        assertEquals(EnumPacketType.QuestOpenGui.ordinal(), in.readInt());
        assertEquals(EnumGuiType.QuestItem.ordinal(), in.readInt());
        NBTTagCompound nbt = CompressedStreamTools.func_74794_a(in);
        assertEquals(0, in.readInt());
        assertEquals(EnumQuestType.Item.ordinal(), nbt.func_74762_e("Type"));
        assertEquals(EnumQuestType.Dialog.ordinal(), nbt.func_74762_e("ExtraType0"));
        // A Dialog row with no dialog chosen stores -1.
        assertEquals(-1, nbt.func_74775_l("ExtraQuest0").func_74762_e("QuestDialog"));
        assertEquals(EnumQuestType.Kill.ordinal(), nbt.func_74762_e("ExtraType1"));
        assertEquals("Zombie", nbt.func_74775_l("ExtraQuest1").func_74779_i("KillTarget"));
        assertEquals(5, nbt.func_74775_l("ExtraQuest1").func_74762_e("KillAmount"));
        assertEquals(EnumQuestType.Location.ordinal(), nbt.func_74762_e("ExtraType2"));
        assertEquals("Лес", nbt.func_74775_l("ExtraQuest2").func_74779_i("QuestLocation"));

        // 99 is the back button, which restores the parent the screen was opened over.
        click(screen, screen.getButton(99));
        assertSame(parent, mc.field_71462_r);
    }

    @Test
    public void aTypeTakenInAnotherRowIsSkippedToTheNextFreeOne() {
        Quest quest = new Quest();
        quest.setExtraType(0, EnumQuestType.Dialog);
        quest.setExtraType(1, EnumQuestType.Kill);
        GuiNpcQuestObjectives screen = open(quest);

        EnumQuestType[] main = {EnumQuestType.DamageMob, EnumQuestType.Location, EnumQuestType.QuestBreakBlock, EnumQuestType.Item};
        // Each press on row 0 moves the main type on while skipping Dialog and Kill, which rows 1
        // and 2 hold, and ends back at Item.
        for (EnumQuestType t : main) {
            click(screen, screen.getButton(0));
            assertEquals(t, quest.type);
        }
        // row 3 skips Item, Dialog and Kill; past the last type it comes back to "none"
        EnumQuestType[] extra = {EnumQuestType.DamageMob, EnumQuestType.Location, EnumQuestType.QuestBreakBlock, null, EnumQuestType.DamageMob};
        for (EnumQuestType t : extra) {
            click(screen, screen.getButton(3));
            assertEquals(t, quest.extraTypes[2]);
        }
        click(screen, screen.getButton(0));       // DamageMob is now row 3's
        assertEquals(EnumQuestType.Location, quest.type);

        click(screen, screen.getButton(1));       // Dialog -> Kill, DamageMob, Location taken -> QuestBreakBlock
        assertEquals(EnumQuestType.QuestBreakBlock, quest.extraTypes[0]);
        click(screen, screen.getButton(1));       // -> none: the row's objective and its Edit go
        // Setting a row to none also removes its objective object and disables that row's Edit
        // (11).
        assertNull(quest.extraTypes[0]);
        assertNull(quest.extraInterfaces[0]);
        assertFalse(screen.getButton(11).field_73742_g);
    }

    @Test
    public void aNumberFieldLeftOutOfItsRangeOrWithoutANumberTakesItsDefault() {
        Quest quest = new Quest();
        quest.setExtraType(0, EnumQuestType.Kill);
        QuestKill objective = (QuestKill) quest.extraInterfaces[0];
        objective.amount = 3;
        GuiNpcQuestObjectives screen = open(quest);
        click(screen, screen.getButton(11));
        GuiNpcQuestTypeKill kill = (GuiNpcQuestTypeKill) mc.field_71462_r;
        // Typed text paired with the text and amount expected after focus moves away: "x7" keeps 7
        // because the letter is rejected, while "0" and "-" both come back as 3, not the 7 stored
        // just before.
        String[][] typedAndKept = {{"x7", "7"}, {"0", "3"}, {"-", "3"}};
        for (String[] c : typedAndKept) {
            type(kill, 1, c[0]);                  // a letter is not typed
            // Clicking an empty spot in the panel takes focus off the field, which is when the
            // value is checked and written to the objective.
            kill.hostMouseClicked(kill.guiLeft + 8, kill.guiTop + 80, 0);
            assertEquals(c[1], kill.getTextField(1).func_73781_b());
            assertEquals(Integer.parseInt(c[1]), objective.amount);
        }
    }
}
