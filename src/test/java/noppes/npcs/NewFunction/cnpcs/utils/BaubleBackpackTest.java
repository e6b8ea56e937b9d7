/*
 * Tests BaubleBackpack against the Baubles mod. BAG is registered as a MEDIUM backpack when the
 * class loads, and equip() puts a new bag into a player's bauble backpack slot. The first test
 * writes contents on the server player and reads them back through the client player. The second
 * shows that a write is refused on a client-side player or when no backpack is worn.
 */
package noppes.npcs.NewFunction.cnpcs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.Test;
import org.junit.runner.RunWith;

import ru.zeydie.baubles.api.BaubleType;
import ru.zeydie.baubles.api.BaublesHandlerAPI;
import ru.zeydie.baubles.commons.util.BackpackConfig;
import ru.zeydie.baubles.commons.util.BackpackPersist;
import ru.zeydie.baubles.commons.util.BackpackSize;

@RunWith(LaunchRunner.class)
@LaunchRunner.Mods({"ru.zeydie.baubles.Baubles"})
public class BaubleBackpackTest {
    static final Item BAG = new Item(700), GEM = new Item(701);

    static {
        // Runs once when the class loads, so the bag id is a known backpack before any test equips
        // it.
        BackpackConfig.register(BAG.field_77779_bT, BackpackSize.MEDIUM);
    }

    private static ItemStack equip(EntityPlayer player) {
        ItemStack bag = new ItemStack(BAG);
        // The stack placed in the slot is returned, so a test can check later whether a write gave
        // it a tag.
        BaublesHandlerAPI._getBaublesInventory(player).func_70299_a(BaubleType.BACKPACK.getSlot(), bag);
        return bag;
    }

    @Test
    public void aWriteOnTheServerIsSavedSyncedAndReadBackOnTheClient() {
        equip(Main.serverPlayer);
        ItemStack[] contents = new ItemStack[18];
        // Counts of 200 and 150 exceed a normal stack, and they must come back as they were.
        contents[0] = new ItemStack(GEM, 200, 0);
        contents[0].func_77982_d(new NBTTagCompound());
        contents[0].func_77978_p().func_74768_a("Color", 5);
        contents[2] = new ItemStack(GEM, 150, 0);
        contents[7] = new ItemStack(GEM, 3, 1);
        BaubleBackpack.write(Main.serverPlayer, contents);

        // The write is persisted under the player's name "Player", and the saved text includes a
        // BackpackItems entry.
        assertTrue(BackpackPersist.saved.get("Player").toString().contains("BackpackItems"));
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        // The read goes through the client player, so it needs the server write to have been
        // synced.
        ItemStack[] read = BaubleBackpack.read(client);
        assertEquals(18, read.length);
        assertEquals(200, read[0].field_77994_a);
        // Whatever the write uses to carry a count above the normal limit, the read-back tag must
        // not show a BigCount key.
        assertFalse(read[0].func_77978_p().func_74764_b("BigCount"));
        assertEquals(5, read[0].func_77978_p().func_74762_e("Color"));
        assertEquals(3, read[7].field_77994_a);
        // Damage 1 survives the round trip along with the count 3.
        assertEquals(1, read[7].func_77960_j());
        // Empty slots come back as null, and the array keeps all 18 positions.
        assertNull(read[1]);
        assertEquals("medium", BaubleBackpack.sizeId(client));

        assertTrue(BaubleBackpack.sameItemIgnoringTagName(contents[0], read[0]));
        // Stacks with a different damage do not match, and a null stack never matches.
        assertFalse(BaubleBackpack.sameItemIgnoringTagName(contents[7], read[0]));
        assertFalse(BaubleBackpack.sameItemIgnoringTagName(contents[0], null));
        assertTrue(BaubleBackpack.sameItemIgnoringTagName(contents[2], read[2]));   // read back with an emptied tag
    }

    @Test
    public void aWriteOnAClientWorldOrWithNoBackpackIsRefused() {
        ItemStack[] contents = {new ItemStack(GEM, 1, 0)};
        EntityPlayer client = new EntityPlayer(new World(true), "Client");
        ItemStack bag = equip(client);
        // On this client-side player the write leaves the worn bag without a tag and saves nothing
        // under "Client".
        BaubleBackpack.write(client, contents);
        assertFalse(bag.func_77942_o());
        assertNull(BackpackPersist.saved.get("Client"));

        // "Bare" wears no backpack, so writing saves nothing, and both read and sizeId give null.
        EntityPlayer bare = new EntityPlayer(Main.serverWorld, "Bare");
        BaubleBackpack.write(bare, contents);
        assertNull(BackpackPersist.saved.get("Bare"));
        assertNull(BaubleBackpack.read(bare));
        assertNull(BaubleBackpack.sizeId(bare));
    }
}
