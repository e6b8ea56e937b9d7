// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a container: the slots of an open inventory window.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {

    /** The slots, in the order they were added. */
    public List field_75151_b = new ArrayList();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    /** Shift-click on a slot; the default moves nothing and returns the slot's stack. */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = (Slot) field_75151_b.get(index);
        return slot == null ? null : slot.func_75211_c();
    }

    /** The host calls it when the player closes the window; a stack held on the cursor isn't modelled. */
    public void func_75134_a(EntityPlayer player) {
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    /**
     * Moves as much of the stack as fits into the slots start (inclusive) to end (exclusive):
     * first onto matching stacks that are not full, then into the first empty slot. Walks the
     * range backwards when reverse is set. The stack's size is reduced by what moved; true when
     * anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int step = reverse ? -1 : 1;
        int first = reverse ? end - 1 : start;

        if (stack.func_77985_e()) {
            for (int i = first; stack.field_77994_a > 0 && i >= start && i < end; i += step) {
                Slot slot = (Slot) field_75151_b.get(i);
                ItemStack there = slot.func_75211_c();
                if (there == null || !there.func_77969_a(stack) || !ItemStack.func_77970_a(stack, there)) continue;
                int limit = Math.min(stack.func_77976_d(), slot.func_75219_a());
                int room = limit - there.field_77994_a;
                if (room <= 0) continue;
                int n = Math.min(room, stack.field_77994_a);
                there.field_77994_a += n;
                stack.field_77994_a -= n;
                slot.func_75218_e();
                moved = true;
            }
        }

        // The host puts the whole rest into one empty slot; this loop fills several, each up to
        // the limit.
        for (int i = first; stack.field_77994_a > 0 && i >= start && i < end; i += step) {
            Slot slot = (Slot) field_75151_b.get(i);
            if (slot.func_75211_c() != null) continue;
            int limit = Math.min(stack.func_77976_d(), slot.func_75219_a());
            int n = Math.min(limit, stack.field_77994_a);
            ItemStack put = stack.func_77946_l();
            put.field_77994_a = n;
            stack.field_77994_a -= n;
            slot.func_75215_d(put);
            moved = true;
        }
        return moved;
    }
}
