// Stand-in for Baubles: which items are backpacks, and of what size.
package ru.zeydie.baubles.commons.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class BackpackConfig {
    private static final Map<Integer, BackpackSize> sizes = new HashMap<Integer, BackpackSize>();

    public static synchronized void register(int itemId, BackpackSize size) {
        sizes.put(itemId, size);
    }

    /** The size of the backpack, or null when the stack is not a backpack. */
    public static synchronized BackpackSize getSize(ItemStack stack) {
        if (stack == null) {
            return null;
        }
        return sizes.get(stack.field_77993_c);
    }
}
