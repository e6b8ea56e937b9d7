// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a tool item.
package net.minecraft.item;

public class ItemTool extends Item {

    private float field_77865_bY;

    public ItemTool(int id, float damage) {
        super(id);
        this.field_77865_bY = damage;
        func_77625_d(1);
        // Fixed here; the host takes durability from the tool material.
        func_77656_e(250);
    }
}
