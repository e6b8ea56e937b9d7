/*
 * Checks using a filled soulstone on a block face. On the client the use succeeds, but nothing
 * spawns and the stack keeps both stones. On the server the stored NPC spawns centred on the block
 * next to the face used, and one stone is consumed unless the player is in creative. An empty
 * stone is then added, replacing the used stack when it was the last stone, or dropped when no
 * slot fits it. Also checks the item's table slot, creative tab, texture files and the two
 * different icons.
 */
package noppes.npcs.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

import noppes.npcs.CustomItems;
import noppes.npcs.CustomNpcs;
import noppes.npcs.NewFunction.cnpcs.entity.vanilla.Warden;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class ItemNpcSoulstoneEmptyTest {

    private static final Item STONE = CustomItems.npcSoulstoneEmpty;

    /** `size` filled stones (a Warden "Gardien") in the held slot, used on face `side` of block 10,64,10. */
    private static ItemStack use(EntityPlayer player, int size, int side) {
        Warden warden = new Warden(player.field_70170_p);
        warden.display.name = "Gardien";
        NBTTagCompound tag = new NBTTagCompound();
        // The NPC is written into a compound under "NpcData"; the stone must read it back there
        // for the name "Gardien" to reappear.
        tag.func_74782_a("NpcData", new NBTTagCompound());
        warden.func_70039_c(tag.func_74775_l("NpcData"));
        ItemStack stack = new ItemStack(STONE, size);
        stack.func_77982_d(tag);
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
        // Face `side` is hit at offsets 0.5 in each axis, and the use must report success on
        // client and server alike.
        assertTrue(STONE.func_77648_a(stack, player, player.field_70170_p, 10, 64, 10, side, 0.5f, 0.5f, 0.5f));
        return stack;
    }

    private static EntityPlayer server(boolean creative) {
        EntityPlayer player = Main.serverPlayer;
        // A fresh inventory, plus a world emptied of every entity but the player, lets last()
        // return exactly what this use added.
        player.field_71071_by = new InventoryPlayer(player);
        player.field_71075_bZ.field_75098_d = creative;
        Main.serverWorld.field_72996_f.retainAll(Collections.singleton(player));
        return player;
    }

    private static Entity last(World world) {
        return (Entity) world.field_72996_f.get(world.field_72996_f.size() - 1);
    }

    @Test
    public void aFilledStoneSpawnsItsNpcOnTheServerAndGivesAnEmptyOneBack() {
        // Item table indices here are the configured id plus 256, so the empty stone takes the
        // slot one past ItemStartId.
        assertSame(STONE, Item.field_77698_e[256 + CustomNpcs.ItemStartId + 1]);
        assertSame(CustomItems.tab, STONE.func_77640_w());
        int before = Main.clientWorld.field_72996_f.size();
        assertEquals(2, use(Minecraft.func_71410_x().field_71439_g, 2, 1).field_77994_a);
        assertEquals(before, Main.clientWorld.field_72996_f.size());

        EntityPlayer player = server(false);
        ItemStack filled = use(player, 2, 1);
        Warden spawned = (Warden) last(Main.serverWorld);
        assertEquals("Gardien", spawned.display.name);
        // Side 1 is the top face: the NPC stands at the block's centre in x and z, one block up at
        // 65.
        assertEquals("10.5 65.0 10.5", spawned.field_70165_t + " " + spawned.field_70163_u + " " + spawned.field_70161_v);
        assertEquals(1, filled.field_77994_a);
        // The held slot 0 still has one filled stone, so the empty one goes into the next free
        // slot, 1.
        ItemStack given = player.field_71071_by.func_70301_a(1);
        assertEquals(STONE.field_77779_bT, given.field_77993_c);
        assertFalse(ItemNpcSoulstoneEmpty.isFilled(given));

        final List<String> names = new ArrayList<String>();
        STONE.func_94581_a(new IconRegister() {
            public Icon func_94245_a(String name) {
                names.add(name.replace(":", "/textures/items/"));
                return new Icon() {};
            }
        });
        for (String name : names) assertNotNull(getClass().getClassLoader().getResource("assets/" + name + ".png"));
        // Two icon names are registered, and each must exist as a PNG under assets on the class
        // path.
        assertEquals(2, names.size());
        assertFalse(STONE.getIcon(given, 0) == STONE.getIcon(filled, 0));
    }

    @Test
    public void theNpcStandsBesideTheFaceUsed() {
        // Expected positions for sides 0 to 5 in order: one block out from 10,64,10 towards -y,
        // +y, -z, +z, -x and +x, centred in x and z.
        String[] at = {"10.5 63.0 10.5", "10.5 65.0 10.5", "10.5 64.0 9.5", "10.5 64.0 11.5", "9.5 64.0 10.5", "11.5 64.0 10.5"};
        for (int side = 0; side < 6; side++) {
            // In creative the single filled stone stays in the stack.
            assertEquals(1, use(server(true), 1, side).field_77994_a);
            Entity e = last(Main.serverWorld);
            assertEquals(at[side], e.field_70165_t + " " + e.field_70163_u + " " + e.field_70161_v);
        }
    }

    @Test
    public void theLastStoneBecomesAnEmptyOneInPlaceAndOneThatDoesNotFitIsDropped() {
        EntityPlayer player = server(false);
        // With slot 3 held and a stack of one, the empty stone is written over that same slot.
        player.field_71071_by.field_70461_c = 3;
        use(player, 1, 0);
        ItemStack in = player.field_71071_by.func_70301_a(3);
        assertEquals(STONE.field_77779_bT + " 1 false", in.field_77993_c + " " + in.field_77994_a + " " + ItemNpcSoulstoneEmpty.isFilled(in));

        player = server(false);
        // 36 full stacks of block 1 leave no free slot, and the held stack still keeps one filled
        // stone, so the empty stone falls into the world as an item entity.
        for (int i = 0; i < 36; i++) player.field_71071_by.func_70299_a(i, new ItemStack(1, 64, 0));
        use(player, 2, 0);
        ItemStack dropped = ((EntityItem) last(Main.serverWorld)).func_92059_d();
        assertEquals(STONE.field_77779_bT, dropped.field_77993_c);
        assertFalse(ItemNpcSoulstoneEmpty.isFilled(dropped));
    }
}
