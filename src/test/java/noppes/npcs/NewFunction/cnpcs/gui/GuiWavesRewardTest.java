/*
 * Tests the waves reward chest screen that the mod's GUI handler opens. Before each test the 36
 * player inventory slots are emptied, the server container and the client screen are built for the
 * same gui id, and the screen is made current. Each test drives the screen through the host's
 * mouse and key entry points. They check shift-click transfers in both directions, that only the
 * close button closes the screen, and that the server container hands leftovers to the player when
 * it closes.
 */
package noppes.npcs.NewFunction.cnpcs.gui;

import static org.junit.Assert.*;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.LaunchRunner;

import noppes.npcs.CustomNpcs;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.containers.ContainerWavesReward;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class GuiWavesRewardTest {

    private static final Item GEM = new Item(700);
    private static final Item STONE = new Item(701);
    private final Minecraft mc = Minecraft.func_71410_x();
    private final InventoryPlayer inv = mc.field_71439_g.field_71071_by;
    private GuiWavesReward gui;
    private ContainerWavesReward server;

    @Before
    public void openTheChest() {
        // Empties slots 0 to 35 so stacks left by an earlier test cannot change where a
        // shift-click lands.
        for (int i = 0; i < 36; i++) inv.func_70299_a(i, null);
        IGuiHandler handler = NetworkRegistry.instance().guiHandlers.get(CustomNpcs.instance);
        int id = EnumGuiType.WavesReward.ordinal();
        // Server and client elements come from the same handler and id, so the container and the
        // screen are built for the same window.
        server = (ContainerWavesReward) handler.getServerGuiElement(id, Main.serverPlayer, Main.serverWorld, 0, 0, 0);
        gui = (GuiWavesReward) handler.getClientGuiElement(id, mc.field_71439_g, Main.clientWorld, 0, 0, 0);
        mc.func_71373_a(gui);
    }

    @Test
    public void shiftClickMovesBothWaysAndOnlyTheCloseButtonCloses() {
        // The screen's container holds 63 slots, and slot 27 sits on the player inventory, so
        // indexes below 27 are the chest side.
        assertEquals(63, gui.field_74193_d.field_75151_b.size());
        assertSame(inv, slot(27).field_75224_c);
        slot(0).func_75215_d(new ItemStack(GEM, 10));
        shiftClick(0);
        assertNull(slot(0).func_75211_c());
        // A shift-click from chest slot 0 puts the whole stack of 10 into player inventory index
        // 8.
        assertEquals(10, inv.func_70301_a(8).field_77994_a);
        // Container slot 62 is the slot over inventory index 8, so shift-clicking it sends the 10
        // gems back to chest slot 0 and empties index 8.
        shiftClick(62);
        assertEquals(10, slot(0).func_75211_c().field_77994_a);
        assertNull(inv.func_70301_a(8));

        // Key code 1 is LWJGL's Escape key; the screen must stay current afterwards.
        gui.hostKeyTyped('\0', 1);
        assertSame(gui, mc.field_71462_r);
        GuiButton close = (GuiButton) gui.field_73887_h.get(0);
        // Clicks one pixel inside the button's top-left corner, which must close the screen.
        gui.hostMouseClicked(close.field_73746_c + 1, close.field_73743_d + 1, 0);
        assertNull(mc.field_71462_r);
    }

    @Test
    public void aShiftClickIntoAFullInventoryLeavesTheStackInTheChest() {
        // Fills every inventory slot with a full stack of 64, leaving no room at all.
        for (int i = 0; i < 36; i++) inv.func_70299_a(i, new ItemStack(STONE, 64));
        slot(5).func_75215_d(new ItemStack(GEM, 3));
        shiftClick(5);
        // The 3 gems stay in chest slot 5 and index 8 still holds 64 stone, so a move that has no
        // room changes nothing.
        assertEquals(3, slot(5).func_75211_c().field_77994_a);
        assertEquals(64, inv.func_70301_a(8).field_77994_a);
    }

    @Test
    public void whatIsLeftInTheChestIsDroppedToThePlayerWhenTheServerClosesTheWindow() {
        ((Slot) server.field_75151_b.get(4)).func_75215_d(new ItemStack(GEM, 7));
        // Closing the server container with 7 gems in slot 4 must spawn them in the world and
        // empty the slot.
        server.func_75134_a(Main.serverPlayer);
        // The dropped item is expected to be the last entity added to the server world's list.
        Object dropped = Main.serverWorld.field_72996_f.get(Main.serverWorld.field_72996_f.size() - 1);
        assertTrue(dropped instanceof EntityItem);
        assertEquals(7, ((EntityItem) dropped).func_92059_d().field_77994_a);
        assertNull(((Slot) server.field_75151_b.get(4)).func_75211_c());
    }

    private Slot slot(int index) {
        // Slots are read from the client screen's container, not from the server container.
        return (Slot) gui.field_74193_d.field_75151_b.get(index);
    }

    private void shiftClick(int index) {
        // The shift flag is set only for this click and cleared afterwards, so later clicks in the
        // same test are plain clicks.
        GuiScreen.shiftKeyDown = true;
        // Screen position is the screen's origin plus the slot's offset plus one pixel, which
        // lands inside the slot.
        gui.hostMouseClicked(gui.field_74198_m + slot(index).field_75223_e + 1, gui.field_74197_n + slot(index).field_75221_f + 1, 0);
        GuiScreen.shiftKeyDown = false;
    }
}
