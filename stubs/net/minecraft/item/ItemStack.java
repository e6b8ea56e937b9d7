// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a stack of items: id, size, damage and an optional tag.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {

    public int field_77993_c;
    public int field_77994_a;
    private int field_77991_e;
    public NBTTagCompound field_77990_d;

    public ItemStack(Item item) {
        this(item.field_77779_bT, 1, 0);
    }

    public ItemStack(Item item, int size) {
        this(item.field_77779_bT, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this(item.field_77779_bT, size, damage);
    }

    public ItemStack(int id, int size, int damage) {
        this.field_77993_c = id;
        this.field_77994_a = size;
        this.field_77991_e = damage < 0 ? 0 : damage;
    }

    public Item func_77973_b() {
        return Item.field_77698_e[field_77993_c];
    }

    public int func_77960_j() {
        return field_77991_e;
    }

    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.field_77990_d = tag;
    }

    /** The max stack size of the item (1 for an unknown id). */
    public int func_77976_d() {
        Item item = func_77973_b();
        // An unknown id gives 1 here; the host's lookup would throw a NullPointerException.
        return item == null ? 1 : item.func_77639_j();
    }

    /** More than one fits in a slot, and the item is not a damaged tool. */
    public boolean func_77985_e() {
        Item item = func_77973_b();
        return func_77976_d() > 1 && (item == null || !item.func_77645_m() || field_77991_e == 0);
    }

    /** Takes count items off this stack into a new stack (tag copied). */
    public ItemStack func_77979_a(int count) {
        ItemStack split = new ItemStack(field_77993_c, count, field_77991_e);
        if (field_77990_d != null) split.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        this.field_77994_a -= count;
        return split;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(field_77993_c, field_77994_a, field_77991_e);
        if (field_77990_d != null) copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    /** Same item, same damage. */
    public boolean func_77969_a(ItemStack other) {
        return other != null && other.field_77993_c == field_77993_c && other.field_77991_e == field_77991_e;
    }

    /** Both tags absent, or both equal. */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        if (a.field_77990_d == null) return b.field_77990_d == null;
        return a.field_77990_d.equals(b.field_77990_d);
    }

    /** Writes id, count, damage and tag. */
    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) field_77993_c);
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) field_77991_e);
        if (field_77990_d != null) tag.func_74782_a("tag", field_77990_d.func_74737_b());
        return tag;
    }

    /** Reads id, count, damage and tag. */
    public void func_77963_c(NBTTagCompound tag) {
        field_77993_c = tag.func_74765_d("id");
        field_77994_a = tag.func_74771_c("Count");
        field_77991_e = Math.max(0, tag.func_74765_d("Damage"));
        field_77990_d = tag.func_74764_b("tag") ? (NBTTagCompound) tag.func_74775_l("tag").func_74737_b() : null;
    }

    /** A stack read from NBT, or null when its item is unknown. */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        ItemStack stack = new ItemStack(0, 0, 0);
        stack.func_77963_c(tag);
        return stack.func_77973_b() != null ? stack : null;
    }

    @Override
    public String toString() {
        // The host prints the item's unlocalized name, not the id, and no tag.
        return field_77994_a + "x" + field_77993_c + "@" + field_77991_e + (field_77990_d != null ? field_77990_d : "");
    }
}
