/*
 * Tests CustomTooltipHelper with the CustomTooltips mod loaded. The first test checks where draw()
 * places the tooltip: at the mouse when it is free, at the centre of the scaled screen when it is
 * grabbed, and nowhere for a null stack. The second sets the mod's level list and colour entries
 * and checks which border colours borderColors() accepts.
 */
package noppes.npcs.NewFunction.cnpcs.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import cpw.mods.fml.common.Loader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.LaunchRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.input.Mouse;

import ru.kriperOok.customtooltips.CustomTooltips;

@RunWith(LaunchRunner.class)
@LaunchRunner.Mods({"ru.kriperOok.customtooltips.CustomTooltips"})
public class CustomTooltipHelperTest {

    private static FontRenderer.Drawn last() {
        // The font renderer records each draw, and last() returns the newest one.
        List<FontRenderer.Drawn> drawn = Minecraft.func_71410_x().field_71466_p.drawn;
        return drawn.get(drawn.size() - 1);
    }

    @Test
    public void drawPostsTheEventAtTheMouseOrTheCentreAndTheModDrawsIt() {
        ItemStack stack = new ItemStack(300, 2, 0);
        Mouse.setPosition(100, 380);
        assertTrue(CustomTooltipHelper.draw(stack, 0, 0));
        // 854x480 at scale 2: (50, 240 - 190 - 1), the tooltip 12 right and 12 up of it
        assertEquals(stack.toString(), last().text);
        assertEquals(62, last().x);
        assertEquals(37, last().y);

        Mouse.setGrabbed(true);
        assertTrue(CustomTooltipHelper.draw(stack, 0, 0));
        // A grabbed mouse places the anchor at the screen centre: 854/2 = 427 and 480/2 = 240 at
        // scale 2, halved again to 213 and 120, with the same 12-pixel offset.
        assertEquals(213 + 12, last().x);
        assertEquals(120 - 12, last().y);
        Mouse.setGrabbed(false);

        int count = Minecraft.func_71410_x().field_71466_p.drawn.size();
        // A null stack returns false and must add nothing to the recorded draws.
        assertFalse(CustomTooltipHelper.draw(null, 0, 0));
        assertEquals(count, Minecraft.func_71410_x().field_71466_p.drawn.size());
    }

    @Test
    public void borderColoursComeFromTheFirstLevelWithSixHexDigits() throws Exception {
        CustomTooltips mod = (CustomTooltips) Loader.instance().getModList().get(1).getMod(); // after the mod's own
        mod.c = Arrays.asList(" 2 ", "1");
        mod.J.put("level2_start_color", "#ff8800AA");
        mod.J.put("level2_end_color", " 00FF00 ");
        // The value "#ff8800AA" gives 0xFFFF8800: an optional #, then the first six hex digits
        // with full alpha added. " 00FF00 " is trimmed first.
        assertArrayEquals(new int[] {0xFFFF8800, 0xFF00FF00}, colours());

        mod.J.put("level2_end_color", "#0F0");
        // Three digits, or a character that is not hex, gives null for the whole pair, not just
        // for the bad entry.
        assertNull(colours());
        mod.J.put("level2_end_color", "#00GG00");
        assertNull(colours());
    }

    /** The border colours as a new session reads them (the helper keeps the first answer). */
    private static int[] colours() throws Exception {
        Field done = CustomTooltipHelper.class.getDeclaredField("borderLookupDone");
        done.setAccessible(true);
        // Resets the private static flag through reflection, so the next call reads the mod's
        // entries again.
        done.set(null, false);
        return CustomTooltipHelper.borderColors();
    }
}
