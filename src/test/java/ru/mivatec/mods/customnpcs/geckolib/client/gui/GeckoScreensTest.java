/*
 * Drives the Gecko NPC hitbox editor and its animation picker, using an NPC built from NBT with
 * the test model "gtest". Each numeric field is tied to a slider spanning -100 to 100. Typed text
 * is parsed when focus leaves the field and also moves the knob. Dragging updates the field live
 * but writes the display only on release. Saving sends the whole display to the server. The picker
 * lists animation titles, adds the id where two share a title, and stores the chosen id. Also
 * checks the readers for the model's animation and geometry files.
 */
package ru.mivatec.mods.customnpcs.geckolib.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;
import net.minecraft.entity.EntityList;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;

import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.gui.mainmenu.GuiNpcDisplay;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcTextField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.input.Mouse;

import ru.mivatec.mods.customnpcs.geckolib.client.GeckoAnimationFix;
import ru.mivatec.mods.customnpcs.geckolib.entity.EntityNpcGecko;
import software.bernie.geckolib3.core.builder.Animation;

/** The model "gtest": its animation, geometry and language files are under src/test/resources/assets/customnpcs. */
@RunWith(LaunchRunner.class)
public class GeckoScreensTest {

    private final Minecraft mc = Minecraft.func_71410_x();
    private EntityNpcGecko npc;
    private GuiNpcDisplay parent;

    @Before
    public void openEditor() {
        // Cleared before every test so lastDisplaySave and the count of two packets see only this
        // test's sends.
        PacketDispatcher.sentToServer.clear();
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("id", "customnpcs.NpcGecko");
        tag.func_74778_a("GeckoModel", "gtest");
        // The first test expects this Size to give a gecko scale of 2.
        tag.func_74768_a("Size", 10);
        tag.func_74768_a("ColorHex", 0x33CC99);
        tag.func_74776_a("GeckoNameYOffset", 2.5f);
        tag.func_74778_a("GeckoAnimAttack1", "animation.gtest.walk");
        npc = (EntityNpcGecko) EntityList.func_75615_a(tag, Main.clientWorld);
        parent = new GuiNpcDisplay(npc);
        mc.func_71373_a(parent);
        mc.func_71373_a(new GuiNpcGeckoHitboxEditor(npc, parent));
    }

    private GuiNPCInterface screen() {
        return (GuiNPCInterface) mc.field_71462_r;
    }

    private void click(int x, int y) {
        screen().hostMouseClicked(x, y, 0);
        // A click may close the screen, so the release is sent only if a screen remains.
        if (screen() != null) screen().hostMouseReleased(x, y, 0);
    }

    private void click(int buttonId) {
        GuiButton b = screen().getButton(buttonId);
        click(b.field_73746_c + 2, b.field_73743_d + 2);
    }

    /** Clicks the field, replaces its text by typing, then clicks empty space (focus lost). */
    private void type(int fieldId, String text) {
        GuiNpcTextField f = screen().getTextField(fieldId);
        click(f.field_73811_a + 2, f.field_73812_b + 2);
        // LWJGL key 207 is End, putting the cursor after the text so the backspaces (key 14)
        // remove all of it.
        screen().hostKeyTyped((char) 0, 207);
        for (int i = f.func_73781_b().length(); i > 0; i--) screen().hostKeyTyped('\b', 14);
        for (char c : text.toCharArray()) screen().hostKeyTyped(c, 0);
        // Clicking at 1,1 hits nothing and drops focus, which is when the field's text is parsed
        // and written.
        click(1, 1);
    }

    /** Drags the slider from its left end + 4 + dx1 to + dx2 and lets it go. */
    private void drag(int sliderId, int dx1, int dx2) {
        GuiButton s = screen().getSlider(sliderId);
        // The knob's travel starts 4 px into the slider; the tests treat 142 px past that as the
        // full range.
        int x = s.field_73746_c + 4, y = s.field_73743_d + 2;
        screen().hostMouseClicked(x + dx1, y, 0);
        // A frame drawn with the mouse at the new x moves the knob, and the release then commits
        // the value.
        Main.renderFrame(x + dx2, y, 0f);
        screen().hostMouseReleased(x + dx2, y, 0);
    }

    /** A press (and release) on row {@code row} of the picker's list: the host reads the mouse while drawing. */
    private void pressRow(int row) {
        // Rows start below y 32 with a 4 px pad and sit 18 px apart, and +5 lands inside the row.
        // The button is held during the frame because the list polls the mouse while drawing.
        int x = screen().field_73880_f / 2, y = 32 + 4 + row * 18 + 5;
        Mouse.setButtonDown(0, true);
        Main.renderFrame(x, y, 0f);
        Mouse.setButtonDown(0, false);
        // A second frame with the button up completes the click, unless the press already closed
        // the picker.
        if (screen() != null) Main.renderFrame(x, y, 0f);
    }

    private NBTTagCompound lastDisplaySave() throws Exception {
        Packet250CustomPayload p = (Packet250CustomPayload) PacketDispatcher.sentToServer
                .get(PacketDispatcher.sentToServer.size() - 1);
        // The save travels on NoppesUtil.CHANNEL as a display-save packet, followed by the display
        // as compressed NBT.
        assertEquals(NoppesUtil.CHANNEL, p.field_73630_a);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(p.field_73629_c));
        assertEquals(EnumPacketType.MainmenuDisplaySave.ordinal(), in.readInt());
        return CompressedStreamTools.func_74794_a(in);
    }

    private float slider(int id) {
        return screen().getSlider(id).field_73751_j;
    }

    @Test
    public void hitboxEditorKeepsFieldsAndSlidersInStepAndSendsTheDisplay() throws Exception {
        assertEquals(2f, npc.getGeckoScale(), 0f);
        // A comma is accepted as the decimal point and the field is rewritten as "1.5"; the knob
        // sits at (1.5 + 100) / 200 = 0.5075.
        type(1, "1,5");
        assertEquals(1.5f, npc.display.geckoHitboxWidth, 0f);
        assertEquals("1.5", screen().getTextField(1).func_73781_b());
        assertEquals("1.5", screen().getSlider(101).field_73744_e);
        assertEquals(0.5075f, slider(101), 1e-6f);

        // A drag shows the value in the field; the release writes it to the display.
        GuiButton s = screen().getSlider(102);
        screen().hostMouseClicked(s.field_73746_c + 4 + 100, s.field_73743_d + 2, 0);
        Main.renderFrame(s.field_73746_c + 4 + 142, s.field_73743_d + 2, 0f);
        assertEquals("100", screen().getTextField(2).func_73781_b());
        // During the drag the field already reads 100 while the display keeps 0.
        assertEquals(0f, npc.display.geckoHitboxHeight, 0f);
        screen().hostMouseReleased(s.field_73746_c + 4 + 142, s.field_73743_d + 2, 0);
        assertEquals(100f, npc.display.geckoHitboxHeight, 0f);

        click(204);
        assertTrue(screen() instanceof GuiNpcGeckoAnimationPicker);
        pressRow(4);
        // Row 4 is "Удар" (animation.gtest.attack); button 4 confirms it for the walk slot that
        // button 204 opened.
        click(4);
        assertTrue(screen() instanceof GuiNpcGeckoHitboxEditor);
        assertEquals("animation.gtest.attack", npc.display.geckoAnimWalk);
        assertEquals("Удар", screen().getButton(204).field_73744_e); // the toolkit translates labels

        // Button 2 returns to the display screen and sends the save.
        click(2);
        assertSame(parent, screen());
        // The packet carries every display field, including the colour and name offset that came
        // from the NBT and were not edited.
        NBTTagCompound sent = lastDisplaySave();
        assertEquals(1.5f, sent.func_74760_g("GeckoHitboxWidth"), 0f);
        assertEquals(100f, sent.func_74760_g("GeckoHitboxHeight"), 0f);
        assertEquals(2.5f, sent.func_74760_g("GeckoNameYOffset"), 0f);
        assertEquals("animation.gtest.attack", sent.func_74779_i("GeckoAnimWalk"));
        assertEquals(0x33CC99, sent.func_74762_e("ColorHex"));

        mc.func_71373_a(new GuiNpcGeckoHitboxEditor(npc, parent));
        // A fresh editor reads back the height stored earlier.
        assertEquals("100", screen().getTextField(2).func_73781_b());
        type(3, "-0.25");
        // Button 4 leaves no screen open and still sends a second save.
        click(4);
        assertNull(mc.field_71462_r);
        assertEquals(2, PacketDispatcher.sentToServer.size());
        assertEquals(-0.25f, lastDisplaySave().func_74760_g("GeckoNameYOffset"), 0f);
    }

    @Test
    public void pickerListsTitlesTellsDuplicatesApartAndReportsTheOriginalName() {
        click(201);
        GuiScreen picker = mc.field_71462_r;
        List<FontRenderer.Drawn> drawn = mc.field_71466_p.drawn;
        drawn.clear();
        Main.renderFrame(0, 0, 0f);
        List<String> rows = new ArrayList<String>();
        String selected = null;
        for (FontRenderer.Drawn d : drawn) {
            // Rows are the texts drawn between the header below y 32 and the area 64 px above the
            // bottom; the entry drawn in 0xFFFF55 is the current choice.
            if (d.y > 32 && d.y < picker.field_73881_g - 64) rows.add(d.text);
            if (d.color == 0xFFFF55) selected = d.text;
        }
        // Two animations share the title "Движение", so each gets its id in brackets, and one
        // without a title shows its bare id.
        assertEquals("[(нет / по умолчанию), animation.gtest.idle, Движение (animation.gtest.run), "
                + "Движение (animation.gtest.walk), Удар]", rows.toString());
        assertEquals("Движение (animation.gtest.walk)", selected);
        assertTrue(drawn.toString().contains("Атака #1"));

        // The first press on row 2 only selects it; a second press on the same row picks it and
        // closes the picker.
        pressRow(2);
        assertSame(picker, screen());
        pressRow(2);
        assertTrue(screen() instanceof GuiNpcGeckoHitboxEditor);
        assertEquals("animation.gtest.run", npc.display.geckoAnimAttack1);

        click(201);
        pressRow(0);
        click(4);
        // Row 0, the none entry, stores an empty string, and the slot's button then shows "-".
        assertEquals("", npc.display.geckoAnimAttack1);
        assertEquals("-", screen().getButton(201).field_73744_e);
    }

    @Test
    public void sliderMapsMinus100To100AndClampsTheKnobOnly() {
        drag(101, 100, 100);
        assertEquals(41f, npc.display.geckoHitboxWidth, 0f); // 100/142 of -100..100 = 40.8, rounded
        drag(101, 100, -50);
        // Dragging past the left end gives -100, and the knob stops at 0.
        assertEquals(-100f, npc.display.geckoHitboxWidth, 0f);
        assertEquals(0f, slider(101), 0f);
        type(1, "250");
        assertEquals(250f, npc.display.geckoHitboxWidth, 0f);
        // A typed value beyond the range is kept as is; only the knob clamps at 1, and the label
        // shows the real value.
        assertEquals(1f, slider(101), 0f);
        assertEquals("250", screen().getSlider(101).field_73744_e);
    }

    @Test
    public void aBadNumberInAFieldBecomesZero() {
        assertEquals("2.5", screen().getTextField(3).func_73781_b());
        type(3, "abc");
        assertEquals(0f, npc.display.geckoNameYOffset, 0f);
        // The text that is not a number becomes 0, written back as "0.0", with the knob in the
        // middle at 0.5.
        assertEquals("0.0", screen().getTextField(3).func_73781_b());
        assertEquals(0.5f, slider(103), 0f);
    }

    @Test
    public void modelFilesAreReadInFileOrderAndTheLowestYMayBeBelowZero() {
        Map<String, Animation> anims = GeckoAnimationFix.getAnimations("npcs", "gtest");
        // Animation keys come back in the order they appear in the file, not sorted.
        assertEquals("[animation.gtest.walk, animation.gtest.run, animation.gtest.attack, animation.gtest.idle]",
                anims.keySet().toString());
        // The model's animations are found only under the "npcs" category.
        assertNull(GeckoAnimationFix.getAnimations("blocks", "gtest"));
        assertEquals(-8.0, GeckoAnimationFix.getModelMinY("gtest"), 0);
        // The lowest y in the test geometry is -8, and an unknown model gives 0.
        assertEquals(0.0, GeckoAnimationFix.getModelMinY("nomodel"), 0);
    }
}
