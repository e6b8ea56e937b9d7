/*
 * Tests the waves editor screen. It delivers WavesOpen packets built from NBT fixtures, then
 * clicks buttons and list rows and types into text fields through the host's input entry points.
 * Afterwards it decodes what PacketDispatcher queued for the server. sent() turns each queued
 * packet into its action string, or "save", and keeps the arena list of the last save for saved()
 * to read. JourneyMap is loaded so the test can read back the waypoints the screen creates from
 * its store.
 */
package noppes.npcs.NewFunction.cnpcs.gui;

import static noppes.npcs.constants.EnumPacketType.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.util.ResourceLocation;
import net.techbrew.journeymap.model.Waypoint;
import net.techbrew.journeymap.waypoint.WaypointStore;

import noppes.npcs.NewFunction.cnpcs.entity.vanilla.Warden;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.gui.utils.GuiNpcTextField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
@LaunchRunner.Mods({"net.techbrew.journeymap.JourneyMap"})
public class GuiWavesTest {

    // Two arenas, each with two waves. The spawn counts decide how many spawn entries, and so how
    // many waypoints, each wave has.
    private static final NBTTagCompound[] TWO = {
        arena("a1", "Первая", wave("w1", "Раз", 2), wave("w2", "Два", 1)),
        arena("a2", "Вторая", wave("w3", "Три", 2), wave("w4", "Четыре", 3))};

    private final Minecraft mc = Minecraft.func_71410_x();
    private GuiWaves gui;
    /** The arenas of the last WavesSave sent. */
    private NBTTagList saved;

    @Before
    public void open() throws Exception {
        // Starts with no screen open, so the assert below really shows that the first packet
        // opened nothing.
        mc.func_71373_a(null);
        NBTTagCompound data = data(1, TWO);
        deliver(WavesOpen, data);
        assertNull(mc.field_71462_r);
        // Only data carrying Open=true opens the screen; the same data without it left the current
        // screen empty.
        data.func_74757_a("Open", true);
        deliver(WavesOpen, data);
        gui = (GuiWaves) mc.field_71462_r;
        // Empties the outgoing queue so each test's sent() sees only its own traffic.
        PacketDispatcher.sentToServer.clear();
    }

    @Test
    public void theEditorSendsWhatItsTabsAndButtonsBuild() throws Exception {
        click(101);
        type(1, "20:30");
        type(4, "90");
        click(1, 11, 102, 34, 30);
        // Each "save" stands for one WavesSave packet, and the action strings carry the arena uid,
        // and a wave index where one is needed.
        assertEquals(Arrays.asList("save", "start:a2", "sel:a2:0", "save", "waveadd:a2"), sent());
        // The typed start time and timeout are stored on arena index 1, the a2 arena chosen by
        // View 1, not on arena 0.
        assertEquals("a2 20:30 90 ", saved(1, "Uid") + " " + saved(1, "StartTime") + " " + saved(1, "WaveTimeout")
                + " " + saved(0, "StartTime"));
        // The server now sends a third wave for a2, and field 20 must show that new wave's name
        // once the refresh has run.
        refresh(data(1, TWO[0], arena("a2", "Вторая", wave("w3", "Три", 2), wave("w4", "Четыре", 3),
                wave("w5", "Пятая", 2))));
        assertEquals("Пятая", gui.getTextField(20).func_73781_b());

        click(103);
        row(80, 18, 1);
        // The preview packet carries Spawn=1 and the saved data of a Warden. After one rendered
        // frame the Warden texture must have been bound.
        NBTTagCompound preview = new NBTTagCompound();
        preview.func_74768_a("Spawn", 1);
        NBTTagCompound npc = new NBTTagCompound();
        new Warden(Main.clientWorld).func_70039_c(npc);
        preview.func_74782_a("NpcData", npc);
        deliver(WavesNpcPreview, preview);
        Main.renderFrame(0, 0, 0);
        assertTrue(mc.field_71446_o.bound.contains(new ResourceLocation("customnpcs:textures/entity/mobs/warden.png")));
        click(43, 104, 60, 105, 77, 106, 53, 53, 100);
        row(4, 4, 0);
        click(5);
        assertEquals(Arrays.asList("npc:a2:2:1", "tp:a2:2:1", "save", "rewardgui:a2:2", "save", "cui:a2:1",
                "save", "cmddefaults:a2:0", "save", "view:a1", "cui:a1:1", "save", "arenaadd"), sent());
        // After an arena is added the server answers with three arenas, the new one without waves,
        // and field 50 must show the new arena's name.
        refresh(data(0, TWO[0], TWO[1], arena("a3", "Третья")));
        assertEquals("Третья", gui.getTextField(50).func_73781_b());
        // A click well below the field, inside the screen, must leave field 50 disabled.
        gui.hostMouseClicked(gui.guiLeft + 10, gui.guiTop + 200, 0);
        assertFalse(gui.getTextField(50).enabled);
    }

    @Test
    public void theWaypointsFollowTheSelectedArenaAndWave() throws Exception {
        // Waypoints are named "Вход: <arena>" for the entrance and "<wave>: <template>" for each
        // spawn, for example "Три: ТриМоб0".
        click(105, 76, 80);
        assertEquals("[Вход: Вторая, Три: ТриМоб0, Три: ТриМоб1]", waypoints());
        click(100);
        row(4, 4, 0);
        // After the other arena is selected, the waypoints switch to a1's entrance and the spawns
        // of its first wave.
        assertEquals("[Вход: Первая, Раз: РазМоб0, Раз: РазМоб1]", waypoints());
        click(105, 76, 80);
        // Repeating the same clicks that turned the waypoints on leaves none.
        assertEquals("[]", waypoints());
    }

    @Test
    public void typedValuesStayWithTheArenaAndWaveBoundByUidAcrossARefresh() throws Exception {
        type(50, "Переименована");
        // the list arrives reordered; the host hands input to the screen before the screen's update
        deliver(WavesOpen, data(1, TWO[1], TWO[0]));
        // The rename was typed into a2. After the reorder a2 sits at index 0, so the saved list
        // shows "Переименована" at 0 and a1's "Первая" at 1: the text followed the uid, not the
        // position.
        click(1);
        // Called only to decode the queued save into the saved field.
        sent();
        assertEquals("Переименована Первая", saved(0, "Name") + " " + saved(1, "Name"));
        refresh(data(1, TWO));
        click(102);
        row(4, 4, 1);
        type(20, "Четыре-бис");
        // The server swaps a2's waves, so w4 moves from index 1 to index 0, and its typed name
        // must move with it.
        refresh(data(1, TWO[0], arena("a2", "Вторая", wave("w4", "Четыре", 3), wave("w3", "Три", 2))));
        assertEquals("Четыре-бис", gui.getTextField(20).func_73781_b());
        click(31);
        // The delete goes to index 0 because w4, the bound wave, now sits there.
        assertEquals(Arrays.asList("save", "wavedel:a2:0"), sent());
        NBTTagCompound a2 = (NBTTagCompound) saved.func_74743_b(1);
        assertEquals("Четыре-бис", ((NBTTagCompound) a2.func_74761_m("Waves").func_74743_b(0)).func_74779_i("Name"));
    }

    @Test
    public void structuralEditsWaitForTheServerOrThreeSeconds() throws Exception {
        // Only the first structural click is sent. The second arena add and the wave delete are
        // held back while the first change waits for the server's answer.
        click(5, 5, 102, 31);
        assertEquals(Arrays.asList("save", "arenaadd"), sent());
        refresh(data(1, TWO));
        // The refresh frees the lock, so 31 sends its delete, and 33 is held back again until the
        // server answers.
        click(31, 33);
        assertEquals(Arrays.asList("save", "wavedel:a2:0"), sent());
        // With no answer, the lock lapses after three seconds, and the same click then sends the
        // move.
        Thread.sleep(3000);
        click(33);
        assertEquals(Arrays.asList("save", "wavemove:a2:0:1"), sent());
    }

    @Test
    public void anotherButtonCancelsADeleteConfirmation() throws Exception {
        click(6);
        assertEquals("\u00A7cТочно удалить?", button(6).field_73744_e);
        click(7);
        // A click on any other button puts the label back and drops the pending confirmation.
        assertEquals("Удалить арену", button(6).field_73744_e);
        click(6);
        // The cancelled confirmation does not carry over. This click only asks again, and the save
        // in the list is not a delete.
        assertEquals(Arrays.asList("save"), sent());
        click(6);
        assertEquals(Arrays.asList("arenadel:a2"), sent());
    }

    /** Server data for the open screen, then the host's tick. */
    private void refresh(NBTTagCompound data) throws Exception {
        deliver(WavesOpen, data);
        // Runs the host tick after the data arrives, so the screen's update sees the new data.
        Main.runClientTick();
    }

    private static void deliver(EnumPacketType type, NBTTagCompound tag) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encodes the packet the way the mod does and hands it to the client registry as if it
        // came from the server.
        NoppesUtil.fillBuffer(new DataOutputStream(bytes), type, tag);
        NetworkRegistry.instance().deliverToClient(new Packet250CustomPayload(NoppesUtil.CHANNEL, bytes.toByteArray()));
    }

    private String waypoints() {
        TreeSet<String> names = new TreeSet<String>();
        // A TreeSet sorts the names and merges duplicates, so the expected strings do not depend
        // on the cache's order.
        for (Waypoint w : WaypointStore.instance().getCache().asMap().values()) names.add(w.getName());
        return names.toString();
    }

    private GuiButton button(int id) {
        for (Object o : gui.field_73887_h) {
            if (((GuiButton) o).field_73741_f == id) return (GuiButton) o;
        }
        // No button with that id gives null, and click() would then fail when it reads the
        // button's position.
        return null;
    }

    private void click(int... ids) {
        for (int id : ids) gui.hostMouseClicked(button(id).field_73746_c + 1, button(id).field_73743_d + 1, 0);
    }

    private void row(int left, int top, int row) {
        // Rows start 4 pixels below the list's top and are 14 pixels apart; the click lands 6
        // pixels in and 3 pixels into the row. For example, row(4, 4, 1) clicks guiLeft + 10,
        // guiTop + 25.
        gui.hostMouseClicked(gui.guiLeft + left + 6, gui.guiTop + top + 4 + row * 14 + 3, 0);
    }

    private void type(int id, String text) {
        GuiNpcTextField f = gui.getTextField(id);
        gui.hostMouseClicked(f.field_73811_a + 1, f.field_73812_b + 1, 0);
        // Key code 207 is LWJGL's End, which puts the caret after the last character.
        gui.hostKeyTyped('\0', 207);
        // One backspace, key code 14, for each character already in the field clears it before the
        // new text is typed.
        for (int i = f.func_73781_b().length(); i > 0; i--) gui.hostKeyTyped('\b', 14);
        for (char c : text.toCharArray()) gui.hostKeyTyped(c, 0);
    }

    /** What went to the server since the last call: the actions, and "save" for each WavesSave. */
    private List<String> sent() throws Exception {
        List<String> out = new ArrayList<String>();
        for (Packet p : PacketDispatcher.sentToServer) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(((Packet250CustomPayload) p).field_73629_c));
            // Each payload starts with the packet type's ordinal. WavesAction carries one UTF
            // string, and any other packet is read as a save whose compressed NBT holds the
            // "Arenas" list.
            if (in.readInt() == WavesAction.ordinal()) {
                out.add(in.readUTF());
            } else {
                out.add("save");
                saved = CompressedStreamTools.func_74794_a(in).func_74761_m("Arenas");
            }
        }
        // Clearing the queue makes each call report only what was sent since the previous call.
        PacketDispatcher.sentToServer.clear();
        return out;
    }

    private String saved(int arena, String key) {
        // Reads from the last save decoded by sent(), so sent() must run first.
        return ((NBTTagCompound) saved.func_74743_b(arena)).func_74781_a(key).toString();
    }

    private static NBTTagCompound wave(String uid, String name, int spawns) {
        NBTTagCompound w = tag(uid, name);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < spawns; i++) {
            NBTTagCompound s = new NBTTagCompound();
            // Templates are the wave name plus "Моб" and the index, which gives the waypoint names
            // the waypoint test expects.
            s.func_74778_a("Template", name + "Моб" + i);
            s.func_74768_a("X", 10 * i);
            list.func_74742_a(s);
        }
        w.func_74782_a("Spawns", list);
        return w;
    }

    private static NBTTagCompound arena(String uid, String name, NBTTagCompound... waves) {
        NBTTagCompound a = tag(uid, name);
        // Every fixture arena is marked Full and ArenaSet and carries the same six-int Arena
        // array, so each one has an entrance.
        a.func_74757_a("Full", true);
        a.func_74757_a("ArenaSet", true);
        a.func_74783_a("Arena", new int[]{0, 60, 0, 20, 80, 30});
        a.func_74782_a("Waves", list(waves));
        return a;
    }

    private static NBTTagCompound data(int view, NBTTagCompound... arenas) {
        NBTTagCompound d = new NBTTagCompound();
        // View is the index of the arena the screen selects when the data arrives.
        d.func_74768_a("View", view);
        d.func_74782_a("Arenas", list(arenas));
        return d;
    }

    private static NBTTagCompound tag(String uid, String name) {
        NBTTagCompound t = new NBTTagCompound();
        t.func_74778_a("Uid", uid);
        t.func_74778_a("Name", name);
        return t;
    }

    private static NBTTagList list(NBTTagCompound... tags) {
        NBTTagList list = new NBTTagList();
        for (NBTTagCompound t : tags) list.func_74742_a(t);
        return list;
    }
}
