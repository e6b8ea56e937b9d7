/*
 * Implements a soulstone item whose NBT tag may carry stored NPC data. Using a filled stone on a
 * block spawns that NPC on the neighbouring block, on the server only. Outside creative mode it
 * then swaps one stone for an empty one. On the client the icon changes with the filled state.
 */
package noppes.npcs.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

import noppes.npcs.CustomItems;
import noppes.npcs.CustomNpcs;
import noppes.npcs.NoppesUtilServer;

public class ItemNpcSoulstoneEmpty extends Item {

    public static final String TEXTURE_EMPTY  = "customnpcs:npcSoulstoneEmpty";
    public static final String TEXTURE_FILLED = "customnpcs:npcSoulstoneFilled";

    @SideOnly(Side.CLIENT)
    private Icon filledIcon;

    public ItemNpcSoulstoneEmpty(int id) {
        // Shifts the given id by the configured start: an id of 26700 becomes exactly
        // CustomNpcs.ItemStartId, and any other id keeps its distance from 26700.
        super(id - 26700 + CustomNpcs.ItemStartId);
        func_77625_d(16);
        func_77637_a(CustomItems.tab);
    }

    /** Filled iff the stack's tag carries NpcData. */
    public static boolean isFilled(ItemStack stack) {
        // A null stack, a stack without a tag, or a tag without that key all count as not filled.
        return stack != null && stack.func_77942_o()
                && stack.func_77978_p().func_74764_b("NpcData");
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z,
                                int side, float hitX, float hitY, float hitZ) {
        // On the client the use is reported as handled without spawning; only the server spawns
        // and changes the stack.
        if (world.field_72995_K) return true;
        if (!isFilled(stack)) return false;

        // Steps from the clicked block to its neighbour on the clicked face (0 down, 1 up, 2 and 3
        // along z, 4 and 5 along x); clicking the top of (10, 64, 5) spawns at (10, 65, 5).
        if (side == 0) y--; else if (side == 1) y++;
        else if (side == 2) z--; else if (side == 3) z++;
        else if (side == 4) x--; else if (side == 5) x++;

        // Spawns from a copy, so the entity does not share its tag with the stack.
        NBTTagCompound npcData = (NBTTagCompound) stack.func_77978_p()
                .func_74775_l("NpcData").func_74737_b();

        Entity spawned = NoppesUtilServer.spawnNpc(npcData, world, x, y, z);
        // A failed spawn leaves the stack untouched.
        if (spawned == null) return false;

        if (!player.field_71075_bZ.field_75098_d) {
            ItemStack emptyStack = new ItemStack(CustomItems.npcSoulstoneEmpty);
            // The last stone in the stack is replaced in the held slot by an empty one; otherwise
            // the empty stone goes into the inventory, or is dropped if the inventory is full.
            stack.field_77994_a--;
            if (stack.field_77994_a <= 0) {
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, emptyStack);
            } else if (!player.field_71071_by.func_70441_a(emptyStack)) {
                player.func_71019_a(emptyStack, false);
            }
        }
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IconRegister iconRegister) {
        field_77791_bV = iconRegister.func_94245_a(TEXTURE_EMPTY);
        filledIcon = iconRegister.func_94245_a(TEXTURE_FILLED);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Icon func_77650_f(ItemStack stack) {
        // Falls back to the plain icon until icons are registered, and for stones that are not
        // filled.
        return (filledIcon != null && isFilled(stack)) ? filledIcon : field_77791_bV;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Icon getIcon(ItemStack stack, int renderPass) {
        return func_77650_f(stack);
    }
}
