// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a sword item.
package net.minecraft.item;

public class ItemSword extends Item {

    private float field_77827_a;

    public ItemSword(int id) {
        this(id, 4.0f);
    }

    public ItemSword(int id, float damage) {
        super(id);
        this.field_77827_a = damage;
        func_77625_d(1);
        // Fixed here; the host takes durability from the tool material.
        func_77656_e(250);
    }
}
