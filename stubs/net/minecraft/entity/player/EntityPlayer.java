// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a player: name, inventory, capabilities.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase implements Player {

    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public String field_71092_bJ;

    public EntityPlayer(World world, String name) {
        super(world);
        this.field_71092_bJ = name;
        this.field_70129_M = 1.62f;
    }

    /** Drops a stack at the player's feet into the world; the dropped item entity, or null for nothing. */
    public EntityItem func_71019_a(ItemStack stack, boolean randomDirection) {
        if (stack == null || stack.field_77994_a == 0) return null;
        // randomDirection is ignored; the host gives the item a throwing motion.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u - 0.3 + 1.62, field_70161_v, stack);
        if (field_70170_p != null) field_70170_p.func_72838_d(item);
        return item;
    }
}
