/*
 * Checks that BaubleBackpack and CustomTooltipHelper stay inert when their mods are absent. A
 * backpack id is registered and a bag is placed in the slot, yet reads give null and writes change
 * nothing. A class transformer then hides the CustomTooltips classes, so the tooltip helper finds
 * no colours and draws nothing.
 */
package noppes.npcs.NewFunction.cnpcs.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import net.minecraft.client.main.Main;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.launchwrapper.LaunchRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import ru.zeydie.baubles.api.BaubleType;
import ru.zeydie.baubles.api.BaublesHandlerAPI;
import ru.zeydie.baubles.commons.util.BackpackConfig;
import ru.zeydie.baubles.commons.util.BackpackPersist;
import ru.zeydie.baubles.commons.util.BackpackSize;

/** Neither Baubles nor CustomTooltips is loaded. */
@RunWith(LaunchRunner.class)
public class WithoutModsTest {

    /** The CustomTooltips jar is not installed: its classes are not found. */
    public static class NoCustomTooltipsJar implements IClassTransformer {
        public byte[] transform(String name, String transformedName, byte[] bytes) {
            // Returning null for any class under that package makes loading it fail; every other
            // class passes through unchanged.
            return name.startsWith("ru.kriperOok.") ? null : bytes;
        }
    }

    @Test
    public void everyCallGivesNullOrFalseOrDoesNothing() {
        // The id is registered and the bag is equipped, so only the missing mod can explain the
        // null results below.
        BackpackConfig.register(300, BackpackSize.SMALL);
        ItemStack bag = new ItemStack(300, 1, 0);
        BaublesHandlerAPI._getBaublesInventory(Main.serverPlayer).func_70299_a(BaubleType.BACKPACK.getSlot(), bag);
        assertNull(BaubleBackpack.read(Main.serverPlayer));
        assertNull(BaubleBackpack.sizeId(Main.serverPlayer));
        BaubleBackpack.write(Main.serverPlayer, new ItemStack[] {new ItemStack(300, 1, 0)});
        // The refused write must leave the bag without a tag and save nothing under "Player".
        assertFalse(bag.func_77942_o());
        assertNull(BackpackPersist.saved.get("Player"));

        ((LaunchClassLoader) Main.class.getClassLoader()).registerTransformer(NoCustomTooltipsJar.class.getName());
        assertNull(CustomTooltipHelper.borderColors());
        assertFalse(CustomTooltipHelper.draw(new ItemStack(300, 1, 0), 0, 0));
    }
}
