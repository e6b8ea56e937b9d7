/*
 * Bridges by reflection to an optional tooltip mod. resolve looks up that mod's event constructor
 * once, and draw builds the event for a stack at the cursor position and posts it on the Forge
 * event bus inside a pushed GL state. borderColors separately reads two color strings from the
 * loaded mod instance and caches them as opaque ARGB. Each lookup runs once per session, and a
 * failure is cached as null.
 */
package noppes.npcs.NewFunction.cnpcs.utils;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.Event;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class CustomTooltipHelper {

	private CustomTooltipHelper() {
	}

	private static boolean lookupDone = false;
	private static Constructor<?> eventConstructor;

	private static void resolve() {
		if (lookupDone) {
			return;
		}
		// The flag is set before the attempt, so a failed lookup is never retried; draw then
		// always returns false.
		lookupDone = true;
		try {
			Class<?> eventClass = Class.forName("ru.kriperOok.customtooltips.RenderTooltipEvent");
			eventConstructor = eventClass.getConstructor(ItemStack.class, int.class, int.class);
		} catch (Throwable err) {
			eventConstructor = null;
		}
	}

	private static boolean borderLookupDone = false;
	private static int[] borderColors;

	/**
	 * The mod's first level gradient as [startARGB, endARGB], read once from
	 * its loaded config, or null when it can't be found.
	 */
	public static int[] borderColors() {
		if (borderLookupDone) {
			return borderColors;
		}
		// The same one-shot rule holds here: any early return or exception leaves the cached value
		// null for good.
		borderLookupDone = true;
		try {
			Object mod = null;
			for (ModContainer container : Loader.instance().getModList()) {
				if ("CustomTooltips".equals(container.getModId())) {
					mod = container.getMod();
					break;
				}
			}
			if (mod == null) {
				return null;
			}
			// The first field holds a list whose first entry picks the key prefix; the second
			// holds a map from those keys to color strings.
			Field levelField = mod.getClass().getDeclaredField("c");
			levelField.setAccessible(true);
			Field colorsField = mod.getClass().getDeclaredField("J");
			colorsField.setAccessible(true);
			List<?> levels = (List<?>) levelField.get(mod);
			Map<?, ?> colors = (Map<?, ?>) colorsField.get(mod);
			if (levels == null || levels.isEmpty() || colors == null) {
				return null;
			}
			// Example: a first entry of 1 gives the keys level1_start_color and level1_end_color.
			String level = String.valueOf(levels.get(0)).trim();
			Integer start = parseColor(colors.get("level" + level + "_start_color"));
			Integer end = parseColor(colors.get("level" + level + "_end_color"));
			if (start == null || end == null) {
				return null;
			}
			// The parsed values hold only 24 bits, so alpha is forced to 0xFF.
			borderColors = new int[] {0xFF000000 | start, 0xFF000000 | end};
		} catch (Throwable err) {
			borderColors = null;
		}
		return borderColors;
	}

	private static Integer parseColor(Object value) {
		if (value == null) {
			return null;
		}
		// "#FF8800" becomes FF8800 and then 0xFF8800; longer strings use only their first six
		// characters, and shorter ones give null.
		String hex = String.valueOf(value).replace("#", "").trim();
		if (hex.length() < 6) {
			return null;
		}
		try {
			return Integer.parseInt(hex.substring(0, 6), 16);
		} catch (NumberFormatException err) {
			return null;
		}
	}

	/** True when the event was posted to the mod's renderer. */
	public static boolean draw(ItemStack stack, int x, int y) {
		resolve();
		if (eventConstructor == null || stack == null) {
			return false;
		}
		boolean pushedState = false;
		try {
			Minecraft mc = Minecraft.func_71410_x();
			ScaledResolution sr = new ScaledResolution(mc.field_71474_y, mc.field_71443_c, mc.field_71440_d);
			int realX;
			int realY;
			if (Mouse.isGrabbed()) {
				// Cursor is grabbed: anchor the tooltip to the screen center.
				realX = sr.func_78326_a() / 2;
				realY = sr.func_78328_b() / 2;
			} else {
				// Window pixels are scaled by the ratio of the resolution to the display size, and
				// Y is flipped because LWJGL counts up from the bottom; with a scaled height of
				// 240, Mouse.getY() of 0 gives 239.
				realX = Mouse.getX() * sr.func_78326_a() / mc.field_71443_c;
				realY = sr.func_78328_b() - Mouse.getY() * sr.func_78328_b() / mc.field_71440_d - 1;
			}
			Event event = (Event) eventConstructor.newInstance(stack, realX, realY);

			// Render the event in a fresh GUI projection and restore all
			// GL state afterwards.
			GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glPushMatrix();
			GL11.glLoadIdentity();
			// Depth runs from 1000 to 3000, and the translate of -2000 below places z=0 in the
			// middle of that range.
			GL11.glOrtho(0.0, sr.func_78327_c(), sr.func_78324_d(), 0.0, 1000.0, 3000.0);
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GL11.glPushMatrix();
			// The finally block pops the matrices only when this is set, so a failure before both
			// pushes skips the matrix pops.
			pushedState = true;
			GL11.glLoadIdentity();
			GL11.glTranslatef(0.0f, 0.0f, -2000.0f);
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

			// Returns true once posted, whether or not any listener drew.
			MinecraftForge.EVENT_BUS.post(event);
			return true;
		} catch (Throwable err) {
			return false;
		} finally {
			// Pops in reverse order and leaves the matrix mode at MODELVIEW.
			if (pushedState) {
				GL11.glMatrixMode(GL11.GL_MODELVIEW);
				GL11.glPopMatrix();
				GL11.glMatrixMode(GL11.GL_PROJECTION);
				GL11.glPopMatrix();
				GL11.glMatrixMode(GL11.GL_MODELVIEW);
				GL11.glPopAttrib();
			}
		}
	}
}
