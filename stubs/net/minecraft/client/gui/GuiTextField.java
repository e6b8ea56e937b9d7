// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a one-line text field (focus, typing, cursor, drawing through the font).
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    public int field_73811_a;
    public int field_73812_b;
    public int field_73809_c;
    public int field_73810_d;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    private boolean enabled = true;
    private int cursor;
    private int cursorCounter;
    private int textColor = 0xE0E0E0;
    private int disabledColor = 0x707070;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.field_73811_a = x;
        this.field_73812_b = y;
        this.field_73809_c = width;
        this.field_73810_d = height;
    }

    public String func_73781_b() {
        return text;
    }

    public void func_73782_a(String value) {
        if (value == null) {
            value = "";
        }
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
        cursor = text.length();
    }

    public void func_73794_g(int color) {
        textColor = color;
    }

    public void func_73804_f(int max) {
        maxLength = max;
        if (text.length() > max) {
            text = text.substring(0, max);
            if (cursor > max) {
                cursor = max;
            }
        }
    }

    public void func_73796_b(boolean focus) {
        if (focus && !focused) {
            cursorCounter = 0;
        }
        focused = focus;
    }

    public boolean func_73806_l() {
        return focused;
    }

    public void func_82265_c(boolean enabled) {
        this.enabled = enabled;
    }

    /** Update tick (cursor blink). */
    public void func_73780_a() {
        cursorCounter++;
    }

    public void func_73793_a(int mx, int my, int button) {
        boolean inside = mx >= field_73811_a && mx < field_73811_a + field_73809_c && my >= field_73812_b && my < field_73812_b + field_73810_d;
        func_73796_b(inside);
        if (focused && button == 0) {
            int left = mx - field_73811_a - 4;
            cursor = font.func_78269_a(text, Math.max(0, left)).length();
        }
    }

    /**
     * This stub has no text selection and no Ctrl keys. The host's field also selects with Shift,
     * copies, cuts and pastes through the clipboard, and deletes whole words with Ctrl-backspace.
     */
    public boolean func_73802_a(char c, int key) {
        if (!focused) {
            return false;
        }
        switch (key) {
        case 14: // backspace
            if (enabled && cursor > 0) {
                text = text.substring(0, cursor - 1) + text.substring(cursor);
                cursor--;
            }
            return true;
        case 211: // delete
            if (enabled && cursor < text.length()) {
                text = text.substring(0, cursor) + text.substring(cursor + 1);
            }
            return true;
        case 199: // home
            cursor = 0;
            return true;
        case 207: // end
            cursor = text.length();
            return true;
        case 203: // left
            if (cursor > 0) {
                cursor--;
            }
            return true;
        case 205: // right
            if (cursor < text.length()) {
                cursor++;
            }
            return true;
        default:
            if (c >= 32 && c != 127 && c != '\u00a7') {
                if (enabled && text.length() < maxLength) {
                    text = text.substring(0, cursor) + c + text.substring(cursor);
                    cursor++;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * This stub always draws from the first character and draws no cursor or selection. The host's
     * field blinks a cursor, scrolls long text so the cursor stays in view, and can skip the box
     * when background drawing is off.
     */
    public void func_73795_f() {
        func_73734_a(field_73811_a - 1, field_73812_b - 1, field_73811_a + field_73809_c + 1, field_73812_b + field_73810_d + 1, 0xFFA0A0A0);
        func_73734_a(field_73811_a, field_73812_b, field_73811_a + field_73809_c, field_73812_b + field_73810_d, 0xFF000000);
        int x = field_73811_a + 4;
        int y = field_73812_b + (field_73810_d - 8) / 2;
        int inner = field_73809_c - 8;
        String shown = font.func_78269_a(text, inner);
        if (shown.length() > 0) {
            font.func_78261_a(shown, x, y, enabled ? textColor : disabledColor);
        }
    }
}
