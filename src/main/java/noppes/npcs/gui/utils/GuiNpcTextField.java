package noppes.npcs.gui.utils;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

/**
 * Поле ввода мода. Клик фокусирует поле, ввод правит текст, потеря фокуса вызывает
 * unFocused у экрана (если он GuiTextfieldActionListener). Поле numbersOnly принимает
 * только цифры (и минус первым символом); при потере фокуса пустое значение, не число
 * или число вне min..max заменяется значением по умолчанию. Выключенное поле фокус
 * не получает и рисуется серым.
 */
public class GuiNpcTextField extends GuiTextField {

    /** Поле, которое сейчас в фокусе (одно на весь клиент). */
    private static GuiNpcTextField activeTextfield = null;

    // Backspace, Delete, стрелки влево/вправо, Home, End — разрешены и в числовом поле.
    private static final int[] ALLOWED_KEYS = {14, 211, 203, 205, 199, 207};

    public int id;
    public boolean enabled = true;
    public boolean numbersOnly = false;
    private int min = 0;
    /**
     * With these defaults a negative number is replaced by def when focus is lost, unless
     * setMinMaxDefault sets other bounds.
     */
    private int max = Integer.MAX_VALUE;
    private int def = 0;
    private final GuiTextfieldActionListener listener;

    public GuiNpcTextField(int id, GuiScreen parent, FontRenderer font, int x, int y, int width, int height, String text) {
        super(font, x, y, width, height);
        this.id = id;
        this.listener = parent instanceof GuiTextfieldActionListener ? (GuiTextfieldActionListener) parent : null;
        func_73804_f(500);
        // A null text starts the field empty.
        func_73782_a(text == null ? "" : text);
    }

    public void setMinMaxDefault(int min, int max, int def) {
        this.min = min;
        this.max = max;
        this.def = def;
    }

    public boolean isEmpty() {
        // Text of only spaces counts as empty.
        return func_73781_b().trim().length() == 0;
    }

    /** Число из поля; если текст не число — значение по умолчанию. */
    public int getInteger() {
        try {
            // The text is trimmed, so " 12 " gives 12. Text beyond the int range, such as
            // "99999999999", gives def.
            return Integer.parseInt(func_73781_b().trim());
        } catch (NumberFormatException e) {
            return this.def;
        }
    }

    private boolean isInteger() {
        try {
            Integer.parseInt(func_73781_b().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean charAllowed(char c, int key) {
        // A minus is accepted only while the whole field is empty, so it can only come first.
        // Other keys pass only if they are listed in ALLOWED_KEYS.
        if (!this.numbersOnly || Character.isDigit(c) || c == '-' && func_73781_b().length() == 0) {
            return true;
        }
        for (int allowed : ALLOWED_KEYS) {
            if (allowed == key) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_73802_a(char c, int key) {
        // A disabled field accepts no key at all.
        if (!this.enabled || !charAllowed(c, key)) {
            return false;
        }
        return super.func_73802_a(c, key);
    }

    @Override
    public void func_73793_a(int mouseX, int mouseY, int button) {
        // Focus is read before the host handles the click, because the click can take focus away.
        // Losing focus here is what triggers unFocused.
        boolean wasFocused = func_73806_l();
        if (this.enabled) {
            super.func_73793_a(mouseX, mouseY, button);
        } else if (wasFocused) {
            // Выключенное поле фокус не держит.
            func_73796_b(false);
        }
        if (wasFocused && !func_73806_l()) {
            unFocused();
        }
        // Only the last focused field is kept, one for the whole client.
        if (func_73806_l()) {
            activeTextfield = this;
        }
    }

    /** Поле потеряло фокус: числовое значение приводится к правилам, экран получает unFocused. */
    private void unFocused() {
        // The shared reference is cleared only if it points to this field, so the focus of another
        // field is kept.
        if (this == activeTextfield) {
            activeTextfield = null;
        }
        if (this.numbersOnly) {
            // A lone "-" is not an integer and is replaced by def. def itself is not checked
            // against min..max.
            if (isEmpty() || !isInteger()) {
                func_73782_a(String.valueOf(this.def));
            } else {
                int value = Integer.parseInt(func_73781_b().trim());
                if (value < this.min || value > this.max) {
                    func_73782_a(String.valueOf(this.def));
                }
            }
        }
        if (this.listener != null) {
            this.listener.unFocused(this);
        }
    }

    /** Снимает фокус с поля, которое сейчас в фокусе, и сообщает об этом его экрану. */
    public static void unfocus() {
        // The shared reference is cleared before unFocused runs, so every path ends with no active
        // field.
        GuiNpcTextField previous = activeTextfield;
        activeTextfield = null;
        if (previous != null) {
            previous.func_73796_b(false);
            previous.unFocused();
        }
    }

    @Override
    public void func_73795_f() {
        // Выключенное поле хост рисует серым.
        func_82265_c(this.enabled);
        super.func_73795_f();
    }
}
