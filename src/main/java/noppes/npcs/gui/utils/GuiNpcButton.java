package noppes.npcs.gui.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.StatCollector;

/**
 * Кнопка мода. Подпись переводится через StatCollector. Кнопка с набором вариантов
 * (options) по клику переключается на следующий вариант до того, как экран получит
 * событие кнопки.
 */
public class GuiNpcButton extends GuiButton {

    protected String[] display;
    private int displayValue = 0;

    public GuiNpcButton(int id, int x, int y, int width, int height, String label) {
        super(id, x, y, width, height, translate(label));
    }

    public GuiNpcButton(int id, int x, int y, int width, int height, String[] options, int index) {
        // The index wraps: index 5 with 3 options shows option 2. An empty options array gives an
        // empty label.
        this(id, x, y, width, height, options.length == 0 ? "" : options[index % options.length]);
        this.display = options;
        this.displayValue = options.length == 0 ? 0 : index % options.length;
    }

    static String translate(String text) {
        // A null label becomes an empty string instead of being translated.
        if (text == null) {
            return "";
        }
        return StatCollector.func_74838_a(text);
    }

    public int getValue() {
        return this.displayValue;
    }

    /** Выбирает вариант с номером value и показывает его подпись. */
    public void setDisplay(int value) {
        this.displayValue = value;
        // The value is stored even when out of range, but the label only changes for a valid
        // option.
        if (this.display != null && value >= 0 && value < this.display.length) {
            this.field_73744_e = translate(this.display[value]);
        }
    }

    @Override
    public boolean func_73736_c(Minecraft mc, int mouseX, int mouseY) {
        boolean pressed = super.func_73736_c(mc, mouseX, mouseY);
        if (pressed && this.display != null && this.display.length != 0) {
            // The button moves to the next option, wrapping from the last to 0, before the screen
            // handles the click.
            setDisplay((this.displayValue + 1) % this.display.length);
        }
        return pressed;
    }
}
