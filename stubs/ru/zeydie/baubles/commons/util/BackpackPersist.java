// Stand-in for Baubles: saving a player's bauble inventory (kept by player name).
package ru.zeydie.baubles.commons.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

import ru.zeydie.baubles.api.BaublesHandlerAPI;

public class BackpackPersist {
    /** The last saved bauble inventory of each player, by name. */
    public static final Map<String, NBTTagCompound> saved = new HashMap<String, NBTTagCompound>();

    public static synchronized void save(EntityPlayer player) {
        saved.put(player.field_71092_bJ, BaublesHandlerAPI._getBaublesInventory(player).writeNBT(new NBTTagCompound()));
    }
}
