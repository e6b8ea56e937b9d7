/*
 * Lets the user choose a quest category colour with a hex field and a colour picker, holding the
 * choice only in its own color field. Picker clicks, drags and leaving the field all change that
 * copy. Only the Save button passes it to the parent quest manager through applyCategoryColor.
 * Cancel just closes, so the parent never receives unsaved edits.
 */
package noppes.npcs.NewFunction.cnpcs.gui.sub;

import net.minecraft.client.gui.GuiButton;

import noppes.npcs.NewFunction.cnpcs.gui.utils.GuiColorPicker;
import noppes.npcs.gui.GuiNPCManageQuest;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.gui.utils.GuiTextfieldActionListener;
import noppes.npcs.gui.utils.SubGuiInterface;

/**
 * Редактор цвета категории журнала квестов. Хекс-поле + палитра.
 * Применяет выбранный цвет к parent (GuiNPCManageQuest).
 */
public class SubGuiQuestCategoryColor extends SubGuiInterface implements GuiTextfieldActionListener {

    private GuiNPCManageQuest parentGui;
    private GuiColorPicker picker;
    /**
     * A working copy, seeded by the caller and shared by the field, the picker and the swatch.
     * Nothing outside this screen is written until Save.
     */
    private int color;

    public SubGuiQuestCategoryColor(GuiNPCManageQuest parentGui, int color) {
        this.parentGui = parentGui;
        this.color = color;
        setBackground("menubg.png");
        closeOnEsc = true;
        xSize = 230;
        ySize = 180;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        addTextField(new GuiNpcTextField(0, this, field_73886_k, guiLeft + 4, guiTop + 20, 60, 20, toHex(color)));
        getTextField(0).func_73794_g(color);

        addLabel(new GuiNpcLabel(0, "Цвет закладки категории", guiLeft + 4, guiTop + 8, 0x404040));

        picker = new GuiColorPicker(guiLeft + 4, guiTop + 48, color);

        addButton(new GuiNpcButton(1, guiLeft + 4, guiTop + 152, 100, 20, "Сохранить"));
        addButton(new GuiNpcButton(2, guiLeft + 110, guiTop + 152, 70, 20, "Отмена"));
    }

    private static String toHex(int rgb) {
        String s = Integer.toHexString(rgb);
        while (s.length() < 6) s = "0" + s;
        return s;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (picker != null) {
            if (picker.updateDrag(mouseX, mouseY)) applyPickerColor();
            picker.draw();
            func_73734_a(guiLeft + 68, guiTop + 20, guiLeft + 90, guiTop + 40, 0xFF000000);
            // The swatch reads the working copy, so it shows unsaved edits. OR-ing in 0xFF000000
            // makes the RGB opaque.
            func_73734_a(guiLeft + 69, guiTop + 21, guiLeft + 89, guiTop + 39, 0xFF000000 | color);
        }
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (picker != null && picker.mouseClicked(mouseX, mouseY, mouseButton)) {
            applyPickerColor();
        }
    }

    private void applyPickerColor() {
        // Only the copy changes here; the parent is untouched until Save.
        color = picker.getColor();
        getTextField(0).func_73782_a(toHex(color));
        getTextField(0).func_73794_g(color);
    }

    @Override
    public void buttonEvent(GuiButton guibutton) {
        if (guibutton.field_73741_f == 1) {
            // The field is left before color is handed over, so hex that was typed but not yet
            // committed is parsed first.
            GuiNpcTextField.unfocus();
            parentGui.applyCategoryColor(color);
            super.close();
        } else if (guibutton.field_73741_f == 2) {
            GuiNpcTextField.unfocus();
            super.close();
        }
    }

    @Override
    public void unFocused(GuiNpcTextField textfield) {
        if (textfield.id == 0) {
            // Invalid hex such as "zz" resets the copy to white. The picker is then moved to
            // match, so the field and the picker hold the same value.
            try { color = Integer.parseInt(textfield.func_73781_b(), 16); }
            catch (NumberFormatException e) { color = 0xFFFFFF; }
            textfield.func_73794_g(color);
            if (picker != null) picker.setColor(color);
        }
    }

    @Override
    public void close() {
        GuiNpcTextField.unfocus();
        super.close();
    }
}
