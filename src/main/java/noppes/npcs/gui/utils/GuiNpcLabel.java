/*
 * Holds a translated screen caption with its position, colour and id, and draws it with a given
 * font; a null label becomes an empty string.
 */
package noppes.npcs.gui.utils;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.StatCollector;

/**
 * Надпись экрана. Текст можно поменять на лету через поле label.
 */
public class GuiNpcLabel {

    public int id;
    public String label;
    public int x;
    public int y;
    public int color;

    public GuiNpcLabel(int id, String label, int x, int y, int color) {
        this.id = id;
        this.label = label == null ? "" : StatCollector.func_74838_a(label);
        this.x = x;
        this.y = y;
        this.color = color;
    }

    public void drawLabel(FontRenderer font) {
        // label is public and may be set to null later, so drawing skips it then.
        if (this.label != null) {
            font.func_78276_b(this.label, this.x, this.y, this.color);
        }
    }
}
