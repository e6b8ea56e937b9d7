package noppes.npcs.containers;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import noppes.npcs.NewFunction.controller.WavesRewardInventory;

/**
 * Контейнер окна раздатчика наград волн: 27 слотов ящика над
 * стандартными 36 слотами инвентаря игрока, итог 63 — как у сундука.
 *
 * Каждый контейнер создаёт собственный {@link WavesRewardInventory}.
 */
public class ContainerWavesReward extends Container {

    public static final int ROWS = 3;
    private final WavesRewardInventory inventory;

    public ContainerWavesReward(EntityPlayer player) {
        // A fresh inventory per container means two players, or two openings, never see the same
        // items.
        this.inventory = new WavesRewardInventory();
        int i = 0;

        for (i = 0; i < ROWS; i++) {
            for (int j = 0; j < 9; j++) {
                // Chest slots 0..26 at 18px pitch, starting 8px left and 18px down; row i, column
                // j maps to index j + i*9, e.g. row 2, column 4 gives 22.
                this.func_75146_a(new Slot(this.inventory, j + i * 9, 8 + j * 18, 18 + i * 18));
            }
        }
        for (i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Player indices 9..35 are the main inventory; the +9 skips the hotbar, which is
                // added last at y=143.
                this.func_75146_a(new Slot(player.field_71071_by, j + i * 9 + 9, 8 + j * 18, 85 + i * 18));
            }
        }
        for (i = 0; i < 9; i++) {
            this.func_75146_a(new Slot(player.field_71071_by, i, 8 + i * 18, 143));
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack stack = null;
        // Indices 0..26 are chest slots, 27..62 are the player's, matching the order the
        // constructor adds them.
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return stack;

        ItemStack slotStack = slot.func_75211_c();
        // The copy is returned so the caller can see what was moved; slotStack itself is what
        // mergeItemStack shrinks.
        stack = slotStack.func_77946_l();
        int chestSlots = ROWS * 9;
        if (index < chestSlots) {
            // Chest to player fills from the end backward (true); player to chest fills the chest
            // from the front.
            if (!func_75135_a(slotStack, chestSlots, field_75151_b.size(), true)) return null;
        } else if (!func_75135_a(slotStack, 0, chestSlots, false)) {
            return null;
        }

        // An emptied stack must be cleared rather than left at size 0, otherwise the slot shows a
        // ghost item.
        if (slotStack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();
        return stack;
    }

    /** On the server, what is left in the chest slots is dropped to the player when the window closes. */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        if (player.field_70170_p.field_72995_K) return;
        for (int i = 0; i < ROWS * 9; i++) {
            ItemStack stack = inventory.func_70304_b(i);
            if (stack != null) player.func_71019_a(stack, false);
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
