// Stand-in for Baubles: access to each player's bauble inventory.
package ru.zeydie.baubles.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;

import ru.zeydie.baubles.commons.inventory.InventoryBaubles;

public class BaublesHandlerAPI {
    private static final Map<EntityPlayer, InventoryBaubles> inventories = new WeakHashMap<EntityPlayer, InventoryBaubles>();

    public static synchronized InventoryBaubles _getBaublesInventory(EntityPlayer player) {
        if (!inventories.containsKey(player)) {
            inventories.put(player, new InventoryBaubles());
        }
        return inventories.get(player);
    }
}
