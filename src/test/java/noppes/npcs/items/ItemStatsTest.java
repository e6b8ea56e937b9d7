/*
 * Covers two sources of item stat overrides. JSON files in four config folders, read once, map an
 * item id to max damage and max stack size. Files without an id or that fail to parse are ignored,
 * and the lookup then returns the caller's default. A gzip-compressed "NpcStats" packet sets
 * durability, stack size and, in format 1, weapon damage on live items. KEEP leaves a value as it
 * was, and ids outside the item table are skipped. Also checks names derived from item ids.
 */
package noppes.npcs.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.network.packet.Packet250CustomPayload;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class ItemStatsTest {

    /**
     * Each row gives folder, file name and content; "b.JSON" shows the extension match ignores
     * case, and "broken.json" is cut short so it fails to parse.
     */
    private static final String[][] FILES = {
        {"swords", "a.json", "{\"id\":28256,\"maxDamage\":900}"},
        {"bows", "b.JSON", "{\"id\":28096,\"maxStackSize\":4}"},
        {"shields", "c.json", "{\"id\":28056,\"maxDamage\":50}"},
        {"items", "d.json", "{\"id\":28151,\"maxStackSize\":16}"},
        {"items", "noid.json", "{\"maxDamage\":7,\"maxStackSize\":7}"},
        {"items", "broken.json", "{\"id\":28152,"}};
    /**
     * A value the stats packet treats as "leave unchanged".
     */
    private static final int KEEP = Integer.MIN_VALUE;

    /** Before the config's first (and only) read. */
    @BeforeClass
    public static void writeFiles() throws IOException {
        for (String[] f : FILES) {
            // The path is relative to the working directory, and the files must exist before the
            // config's single read.
            new File("config/CustomNPCs/" + f[0]).mkdirs();
            FileWriter w = new FileWriter(new File("config/CustomNPCs/" + f[0], f[1]));
            w.write(f[2]);
            w.close();
        }
    }

    @AfterClass
    public static void deleteFiles() {
        for (String[] f : FILES) new File("config/CustomNPCs/" + f[0], f[1]).delete();
    }

    @Test
    public void overridesComeFromTheFourFolders() {
        // The second argument is what the lookup returns when the id has no override.
        assertEquals(900, ItemStatsConfig.getMaxDamage(28256, 1));
        assertEquals(4, ItemStatsConfig.getMaxStackSize(28096, 64));
        assertEquals(50, ItemStatsConfig.getMaxDamage(28056, 1));
        assertEquals(16, ItemStatsConfig.getMaxStackSize(28151, 64));
    }

    @Test
    public void filesWithoutAnIdOrBrokenAreSkipped() {
        // Id 0 and the broken file's 28152 both fall through to the given default.
        for (int id : new int[] {0, 28152}) {
            assertEquals(-1, ItemStatsConfig.getMaxDamage(id, -1));
            assertEquals(-1, ItemStatsConfig.getMaxStackSize(id, -1));
        }
    }

    @Test
    public void idsAreNamedInIdOrderWithinTheirGroup() {
        // Numbers count ids by position within the group, not id minus the first id: 28271 is the
        // 14th sword, not 28269, and 28670 has no name.
        assertEquals("npcSword1", NpcItemNaming.sword(28256));
        assertEquals("npcSword14", NpcItemNaming.sword(28271));
        assertEquals("npcSword20", NpcItemNaming.sword(28281));
        assertNull(NpcItemNaming.sword(28670));
        assertEquals("npcBow16", NpcItemNaming.bow(29823));
        assertEquals("npcShield1", NpcItemNaming.shield(28056));
        assertEquals("npcItems1", NpcItemNaming.items(28151));
    }

    /**
     * Format byte, item count, then each row's ints, all gzip-compressed. Format 1 rows carry id,
     * max damage, max stack size and weapon damage; format 0 rows drop the damage.
     */
    private static void deliver(int packet, int[]... items) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes));
        out.writeByte(packet);
        out.writeInt(items.length);
        for (int[] item : items) for (int v : item) out.writeInt(v);
        out.close();
        NetworkRegistry.instance().deliverToClient(new Packet250CustomPayload("NpcStats", bytes.toByteArray()));
    }

    private static float damage(Item item, Class<?> owner) throws Exception {
        // The first field declared by the owning class is read as the weapon damage float.
        java.lang.reflect.Field f = owner.getDeclaredFields()[0];
        f.setAccessible(true);
        return f.getFloat(item);
    }

    @Test
    public void aStatsPacketSetsDurabilityStackSizeAndWeaponDamage() throws Exception {
        ItemSword sword = new ItemSword(20000);
        ItemTool tool = new ItemTool(20001, 2f);
        deliver(1, new int[] {sword.field_77779_bT, 900, KEEP, 11}, new int[] {tool.field_77779_bT, KEEP, 8, 5});
        assertEquals(900, sword.func_77612_l());
        // KEEP left the sword's stack size at 1.
        assertEquals(1, sword.func_77639_j());
        assertEquals(11f, damage(sword, ItemSword.class), 0);
        assertEquals(8, tool.func_77639_j());
        assertEquals(5f, damage(tool, ItemTool.class), 0);

        deliver(0, new int[] {sword.field_77779_bT, KEEP, 4});
        assertEquals(4, sword.func_77639_j());
        // A format 0 row has no damage value, so the 11 from the earlier packet stays.
        assertEquals(11f, damage(sword, ItemSword.class), 0);
    }

    @Test
    public void idsOutOfRangeAreSkippedAndTheRestStillApply() throws Exception {
        Item item = new Item(20002);
        // -1 and the table length both fall outside the item table; they are skipped and the third
        // row still applies.
        deliver(0, new int[] {-1, 5, 5}, new int[] {Item.field_77698_e.length, 5, 5}, new int[] {item.field_77779_bT, 77, 3});
        assertEquals(77, item.func_77612_l());
        assertEquals(3, item.func_77639_j());
    }
}
