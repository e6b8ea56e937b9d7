// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the registry of item names.
package cpw.mods.fml.common.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class GameRegistry {

    private static final Map<Item, String> itemNames = new LinkedHashMap<Item, String>();

    public static void registerItem(Item item, String name) {
        itemNames.put(item, name);
    }

    /** The registered items with their names. */
    public static Map<Item, String> getItemNames() {
        return Collections.unmodifiableMap(itemNames);
    }
}
