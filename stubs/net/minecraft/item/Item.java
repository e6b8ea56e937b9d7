// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): an item type; each registers itself under 256 + its id.
package net.minecraft.item;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class Item {

    /** Every item by its id. */
    public static Item[] field_77698_e = new Item[32000];

    /** This item's id (256 + the id given to the constructor). */
    public final int field_77779_bT;
    protected int field_77777_bU = 64;
    private int field_77699_b;
    private CreativeTabs field_77701_a;
    protected Icon field_77791_bV;

    public Item(int id) {
        this.field_77779_bT = 256 + id;
        if (field_77698_e[field_77779_bT] != null) {
            System.out.println("CONFLICT @ " + id + " item slot already occupied by " + field_77698_e[field_77779_bT]
                    + " while adding " + this);
        }
        field_77698_e[field_77779_bT] = this;
    }

    /** Sets the max stack size. */
    public Item func_77625_d(int size) {
        this.field_77777_bU = size;
        return this;
    }

    /** The max stack size. */
    public int func_77639_j() {
        return field_77777_bU;
    }

    /** Sets the max damage (durability). */
    public Item func_77656_e(int damage) {
        this.field_77699_b = damage;
        return this;
    }

    /** The max damage (durability). */
    public int func_77612_l() {
        return field_77699_b;
    }

    /** Whether the item takes damage. */
    public boolean func_77645_m() {
        // The host also requires the item to have no subtypes.
        return field_77699_b > 0;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.field_77701_a = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return field_77701_a;
    }

    /** Use on a block face; true when something was done. */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z,
                                int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** Registers the item's icons. */
    public void func_94581_a(IconRegister register) {
    }

    /** The icon of a stack. */
    public Icon func_77650_f(ItemStack stack) {
        return field_77791_bV;
    }

    /** Forge: the icon of a stack for a render pass. */
    public Icon getIcon(ItemStack stack, int renderPass) {
        return field_77791_bV;
    }
}
