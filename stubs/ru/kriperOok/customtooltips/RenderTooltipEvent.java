// Stand-in for CustomTooltips: the event that asks the mod to draw an item's tooltip at a screen position.
package ru.kriperOok.customtooltips;

import net.minecraft.item.ItemStack;
import net.minecraftforge.event.Event;

public class RenderTooltipEvent extends Event {
    public final ItemStack stack;
    public final int x;
    public final int y;

    public RenderTooltipEvent(ItemStack stack, int x, int y) {
        this.stack = stack;
        this.x = x;
        this.y = y;
    }
}
