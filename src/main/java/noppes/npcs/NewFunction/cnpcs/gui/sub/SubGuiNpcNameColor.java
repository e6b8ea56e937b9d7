/*
 * Edits the name and title colour of the NPC held by a GuiNpcDisplay screen, where a stored 0
 * means the faction colour is used. The hex field shows the stored value as is. The swatch, the
 * picker and the colour handed to the field all go through displayColor, so a stored 0 appears as
 * white. Picker edits and leaving the field write the colour into the NPC at once. Save asks the
 * display screen to save, while Cancel puts back the colour read at construction without saving.
 */
package noppes.npcs.NewFunction.cnpcs.gui.sub;

import net.minecraft.client.gui.GuiButton;

import noppes.npcs.NewFunction.cnpcs.gui.utils.GuiColorPicker;
import noppes.npcs.gui.mainmenu.GuiNpcDisplay;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.gui.utils.GuiTextfieldActionListener;
import noppes.npcs.gui.utils.SubGuiInterface;

/**
 * Редактор цвета имени / подписи NPC, привязанный к GuiNpcDisplay.
 * Хекс-поле + палитра.
 * 0 = обычный цвет фракции (не переопределять).
 */
public class SubGuiNpcNameColor extends SubGuiInterface implements GuiTextfieldActionListener {

    private GuiNpcDisplay guiNpcDisplay;
    private GuiColorPicker picker;
    /**
     * The stored value at construction, which may be the 0 sentinel. Cancel writes it back
     * unchanged.
     */
    private int originalColor;

    public SubGuiNpcNameColor(GuiNpcDisplay displayGui) {
        this.guiNpcDisplay = displayGui;
        this.originalColor = displayGui.npc.getColorHex();
        setBackground("menubg.png");
        closeOnEsc = true;
        xSize = 230;
        ySize = 180;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int color = guiNpcDisplay.npc.getColorHex();

        addTextField(new GuiNpcTextField(0, this, field_73886_k, guiLeft + 4, guiTop + 20, 60, 20, toHex(color)));
        getTextField(0).func_73794_g(displayColor(color));

        addLabel(new GuiNpcLabel(0, "Цвет имени и титула", guiLeft + 4, guiTop + 8, 0x404040));
        addLabel(new GuiNpcLabel(1, "(0 - цвет фракции)", guiLeft + 96, guiTop + 26, 0x404040));

        // The picker starts from the shown colour, so for a faction-coloured NPC it opens on
        // white.
        picker = new GuiColorPicker(guiLeft + 4, guiTop + 48, displayColor(color));

        addButton(new GuiNpcButton(1, guiLeft + 4, guiTop + 152, 100, 20, "Сохранить"));
        addButton(new GuiNpcButton(2, guiLeft + 110, guiTop + 152, 70, 20, "Отмена"));
    }

    private static String toHex(int rgb) {
        String s = Integer.toHexString(rgb);
        while (s.length() < 6) s = "0" + s;
        return s;
    }

    /**
     * Maps the 0 sentinel to white for display only: 0 gives 0xFFFFFF, while 0x00FF00 stays as is.
     * It never changes what is stored.
     */
    private int displayColor(int stored) {
        return stored != 0 ? stored : 0xFFFFFF;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (picker != null) {
            if (picker.updateDrag(mouseX, mouseY)) applyPickerColor();
            picker.draw();
            // This is read from the NPC each frame, so picker, field and Cancel changes all show
            // in the swatch.
            int shown = displayColor(guiNpcDisplay.npc.getColorHex());
            func_73734_a(guiLeft + 68, guiTop + 20, guiLeft + 90, guiTop + 40, 0xFF000000);
            func_73734_a(guiLeft + 69, guiTop + 21, guiLeft + 89, guiTop + 39, 0xFF000000 | shown);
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
        int color = picker.getColor();
        guiNpcDisplay.npc.setColorHex(color);
        // The hex text is the exact picked value, while the colour handed to the field goes
        // through displayColor.
        getTextField(0).func_73782_a(toHex(color));
        getTextField(0).func_73794_g(displayColor(color));
    }

    @Override
    public void buttonEvent(GuiButton guibutton) {
        if (guibutton.field_73741_f == 1) {
            GuiNpcTextField.unfocus();
            guiNpcDisplay.save();
            super.close();
        } else if (guibutton.field_73741_f == 2) {
            // Restores the colour read at construction, undoing picker and field edits; the field
            // is left first so its text can't overwrite the restored colour.
            GuiNpcTextField.unfocus();
            // Unlike Save, this path does not call guiNpcDisplay.save().
            guiNpcDisplay.npc.setColorHex(originalColor);
            super.close();
        }
    }

    @Override
    public void unFocused(GuiNpcTextField textfield) {
        if (textfield.id == 0) {
            int color;
            try { color = Integer.parseInt(textfield.func_73781_b(), 16); }
            catch (NumberFormatException e) { color = 0; }
            guiNpcDisplay.npc.setColorHex(color);
            textfield.func_73794_g(displayColor(color));
            if (picker != null) picker.setColor(displayColor(color));
        }
    }

    @Override
    public void close() {
        GuiNpcTextField.unfocus();
        super.close();
    }
}
