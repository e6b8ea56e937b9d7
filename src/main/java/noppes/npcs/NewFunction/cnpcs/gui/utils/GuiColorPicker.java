/*
 * An HSV color picker widget drawn with immediate-mode GL: a saturation/value square, a hue bar to
 * its right and a grid of preset swatches below. The color lives as hue, saturation and value
 * floats in 0..1, and setColor and getColor convert to and from packed 0xRRGGBB. A screen calls
 * mouseClicked on press, then updateDrag each frame to follow the held left button until release,
 * and draw to render the current state at x, y.
 */
package noppes.npcs.NewFunction.cnpcs.gui.utils;

import java.awt.Color;

import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiColorPicker {

	public static final int SV_WIDTH = 150;
	public static final int SV_HEIGHT = 70;
	public static final int BAR_WIDTH = 10;
	public static final int GAP = 4;
	public static final int SWATCH_SIZE = 12;
	public static final int SWATCHES_PER_ROW = 8;

	// 16 presets, the colors MC text formatting uses.
	private static final int[] SWATCHES = {
		0x000000, 0x0000AA, 0x00AA00, 0x00AAAA,
		0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
		0x555555, 0x5555FF, 0x55FF55, 0x55FFFF,
		0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
	};

	/**
	 * Current drag target; while DRAG_NONE, updateDrag does nothing and returns false.
	 */
	private static final int DRAG_NONE = 0;
	private static final int DRAG_SV = 1;
	private static final int DRAG_HUE = 2;

	public int x;
	public int y;

	private float hue;
	private float saturation;
	private float value;
	private int drag = DRAG_NONE;

	public GuiColorPicker(int x, int y, int color) {
		this.x = x;
		this.y = y;
		setColor(color);
	}

	public int getWidth() {
		// 150 + 4 + 10 = 164 pixels.
		return SV_WIDTH + GAP + BAR_WIDTH;
	}

	public int getHeight() {
		// 16 swatches at 8 per row make 2 rows, so 70 + 4 + 12 * 2 = 98 pixels.
		return SV_HEIGHT + GAP + SWATCH_SIZE * (SWATCHES.length / SWATCHES_PER_ROW);
	}

	public void setColor(int color) {
		// Only the low 24 bits are read, so any alpha byte is ignored; 0xFF5555 gives r=255, g=85,
		// b=85, which is hue 0, saturation about 0.667 and value 1.
		float[] hsv = Color.RGBtoHSB((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, null);
		hue = hsv[0];
		saturation = hsv[1];
		value = hsv[2];
	}

	public int getColor() {
		// HSBtoRGB sets alpha to 0xFF, and the mask drops it.
		return Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
	}

	/** Starts a drag or selects a swatch. True when the click was inside the widget. */
	public boolean mouseClicked(int mouseX, int mouseY, int button) {
		if (button != 0) {
			return false;
		}
		if (isOver(mouseX, mouseY, x, y, SV_WIDTH, SV_HEIGHT)) {
			drag = DRAG_SV;
			updateSV(mouseX, mouseY);
			return true;
		}
		int barX = x + SV_WIDTH + GAP;
		if (isOver(mouseX, mouseY, barX, y, BAR_WIDTH, SV_HEIGHT)) {
			drag = DRAG_HUE;
			updateHue(mouseY);
			return true;
		}
		int swatchY = y + SV_HEIGHT + GAP;
		for (int i = 0; i < SWATCHES.length; ++i) {
			// Example: i=9 is column 1, row 1, so sx = x+12 and sy = swatchY+12.
			int sx = x + (i % SWATCHES_PER_ROW) * SWATCH_SIZE;
			int sy = swatchY + (i / SWATCHES_PER_ROW) * SWATCH_SIZE;
			if (isOver(mouseX, mouseY, sx, sy, SWATCH_SIZE, SWATCH_SIZE)) {
				// A swatch sets the color at once and starts no drag.
				setColor(SWATCHES[i]);
				return true;
			}
		}
		return false;
	}

	/** Keeps the current drag alive. True while a drag is active. */
	public boolean updateDrag(int mouseX, int mouseY) {
		if (drag == DRAG_NONE) {
			return false;
		}
		// Release is found by polling the button, so a drag ends on the first frame the left
		// button is up.
		if (!Mouse.isButtonDown(0)) {
			drag = DRAG_NONE;
			return false;
		}
		if (drag == DRAG_SV) {
			updateSV(mouseX, mouseY);
		} else {
			updateHue(mouseY);
		}
		return true;
	}

	private void updateSV(int mouseX, int mouseY) {
		// Clamping pins the value at the edge when dragging outside; mouseX = x+75 gives
		// saturation 0.5.
		saturation = clamp((mouseX - x) / (float) SV_WIDTH);
		// Inverted so the top row is full brightness: mouseY = y+70 gives value 0.
		value = 1.0f - clamp((mouseY - y) / (float) SV_HEIGHT);
	}

	private void updateHue(int mouseY) {
		// Hue runs from 0 at the top of the bar to 1 at the bottom; both ends are red.
		hue = clamp((mouseY - y) / (float) SV_HEIGHT);
	}

	private static float clamp(float f) {
		return f < 0.0f ? 0.0f : (f > 1.0f ? 1.0f : f);
	}

	private static boolean isOver(int mouseX, int mouseY, int x, int y, int width, int height) {
		// The right and bottom edges are excluded, so the 150-wide square takes clicks from x to
		// x+149.
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	public void draw() {
		// Saturation/value square: white on the left, pure hue on the right,
		// with a transparent-to-black value gradient laid over it.
		int pureHue = Color.HSBtoRGB(hue, 1.0f, 1.0f) & 0xFFFFFF;
		gradientQuad(x, y, x + SV_WIDTH, y + SV_HEIGHT,
			0xFFFFFFFF, 0xFF000000 | pureHue, 0xFF000000 | pureHue, 0xFFFFFFFF);
		// The second pass fades from transparent at the top to opaque black at the bottom,
		// darkening the first through alpha blending.
		gradientQuad(x, y, x + SV_WIDTH, y + SV_HEIGHT,
			0x00000000, 0x00000000, 0xFF000000, 0xFF000000);
		outline(x - 1, y - 1, x + SV_WIDTH + 1, y + SV_HEIGHT + 1, 0xFF000000);

		// Hue bar: six equal bands, each a gradient between neighbouring hues.
		int barX = x + SV_WIDTH + GAP;
		int bands = 6;
		for (int i = 0; i < bands; ++i) {
			// Integer division makes the bands uneven: band 0 spans y..y+11 and band 1 spans
			// y+11..y+23.
			int top = y + SV_HEIGHT * i / bands;
			int bottom = y + SV_HEIGHT * (i + 1) / bands;
			// & binds tighter than |, so this is 0xFF000000 | (rgb & 0xFFFFFF).
			int cTop = 0xFF000000 | Color.HSBtoRGB(i / (float) bands, 1.0f, 1.0f) & 0xFFFFFF;
			int cBottom = 0xFF000000 | Color.HSBtoRGB((i + 1) / (float) bands, 1.0f, 1.0f) & 0xFFFFFF;
			gradientQuad(barX, top, barX + BAR_WIDTH, bottom, cTop, cTop, cBottom, cBottom);
		}
		outline(barX - 1, y - 1, barX + BAR_WIDTH + 1, y + SV_HEIGHT + 1, 0xFF000000);

		// Presets with a dark hairline so near-black swatches stay visible.
		int swatchY = y + SV_HEIGHT + GAP;
		for (int i = 0; i < SWATCHES.length; ++i) {
			int sx = x + (i % SWATCHES_PER_ROW) * SWATCH_SIZE;
			int sy = swatchY + (i / SWATCHES_PER_ROW) * SWATCH_SIZE;
			// The swatch is drawn one pixel short of SWATCH_SIZE, leaving a one-pixel gap between
			// neighbours.
			fill(sx, sy, sx + SWATCH_SIZE - 1, sy + SWATCH_SIZE - 1, 0xFF000000 | SWATCHES[i]);
			outline(sx, sy, sx + SWATCH_SIZE - 1, sy + SWATCH_SIZE - 1, 0xFF303030);
		}

		// Cursors: double ring on the map, line across the bar.
		int cursorX = x + (int) (saturation * SV_WIDTH);
		int cursorY = y + (int) ((1.0f - value) * SV_HEIGHT);
		// A black ring with a white ring inside stays visible on both light and dark areas.
		outline(cursorX - 3, cursorY - 3, cursorX + 3, cursorY + 3, 0xFF000000);
		outline(cursorX - 2, cursorY - 2, cursorX + 2, cursorY + 2, 0xFFFFFFFF);
		int hueY = y + (int) (hue * SV_HEIGHT);
		fill(barX - 2, hueY - 1, barX + BAR_WIDTH + 2, hueY + 1, 0xFFFFFFFF);
	}

	private static void fill(int x1, int y1, int x2, int y2, int color) {
		gradientQuad(x1, y1, x2, y2, color, color, color, color);
	}

	private static void outline(int x1, int y1, int x2, int y2, int color) {
		// Four one-pixel strips, drawn inside the box from x1,y1 to x2,y2.
		fill(x1, y1, x2, y1 + 1, color);
		fill(x1, y2 - 1, x2, y2, color);
		fill(x1, y1, x1 + 1, y2, color);
		fill(x2 - 1, y1, x2, y2, color);
	}

	// Horizontally/vertically interpolated quad; corners are ARGB.
	private static void gradientQuad(double x1, double y1, double x2, double y2,
		int cTopLeft, int cTopRight, int cBottomRight, int cBottomLeft) {

		// Texturing and the alpha test are off so that vertex colors show even at alpha 0, and
		// smooth shading blends the corner colors.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glShadeModel(GL11.GL_SMOOTH);

		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellatorColor(tessellator, cTopRight);
		tessellator.func_78377_a(x2, y1, 0.0);
		tessellatorColor(tessellator, cTopLeft);
		tessellator.func_78377_a(x1, y1, 0.0);
		tessellatorColor(tessellator, cBottomLeft);
		tessellator.func_78377_a(x1, y2, 0.0);
		tessellatorColor(tessellator, cBottomRight);
		tessellator.func_78377_a(x2, y2, 0.0);
		tessellator.func_78381_a();

		// Resets to fixed values, not to what was set before the call.
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}

	private static void tessellatorColor(Tessellator tessellator, int argb) {
		// Unpacks ARGB into RGBA floats; 0xFF303030 gives about 0.188 for each channel and alpha
		// 1.
		tessellator.func_78369_a(
			((argb >> 16) & 0xFF) / 255.0f,
			((argb >> 8) & 0xFF) / 255.0f,
			(argb & 0xFF) / 255.0f,
			((argb >> 24) & 0xFF) / 255.0f);
	}
}
