/*
 * Lets the user edit the boss bar colour stored in the NPC's advanced data, using a hex text field
 * and a colour picker that are kept in step. Picker clicks and drags, and leaving the field, each
 * write the new RGB straight into npc.advanced.bossColor, so while the screen is open the NPC
 * object holds the latest edit. Save sends the NPC with that colour. Cancel writes back the colour
 * captured at construction and sends the NPC again.
 */
package noppes.npcs.NewFunction.cnpcs.gui.sub;

import net.minecraft.client.gui.GuiButton;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NewFunction.cnpcs.gui.utils.GuiColorPicker;
import noppes.npcs.NoppesUtil;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.gui.utils.GuiTextfieldActionListener;
import noppes.npcs.gui.utils.SubGuiInterface;

/**
 * Редактор цвета полосы босса (advanced.bossColor). Хекс-поле + палитра.
 */
public class SubGuiBossColor extends SubGuiInterface implements GuiTextfieldActionListener {

    private EntityNPCInterface npc;
    private GuiColorPicker picker;
    /**
     * The colour at construction. Only Cancel reads it, which is how every edit made on this
     * screen can be undone.
     */
    private int originalColor;

    public SubGuiBossColor(EntityNPCInterface npc) {
        this.npc = npc;
        this.originalColor = npc.advanced.bossColor;
        setBackground("menubg.png");
        closeOnEsc = true;
        xSize = 230;
        ySize = 180;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int color = npc.advanced.bossColor;

        addTextField(new GuiNpcTextField(0, this, field_73886_k, guiLeft + 4, guiTop + 20, 60, 20, toHex(color)));
        getTextField(0).func_73794_g(color);

        addLabel(new GuiNpcLabel(0, "Цвет полоски босса", guiLeft + 4, guiTop + 8, 0x404040));

        // The picker exists only after this setup, so drawing and clicking check it for null.
        picker = new GuiColorPicker(guiLeft + 4, guiTop + 48, color);

        addButton(new GuiNpcButton(1, guiLeft + 4, guiTop + 152, 100, 20, "Сохранить"));
        addButton(new GuiNpcButton(2, guiLeft + 110, guiTop + 152, 70, 20, "Отмена"));
    }

    /**
     * Pads to six hex digits so the field parses back to the same value: 0xFF gives "ff", then
     * "0000ff". Values above 0xFFFFFF keep all their digits.
     */
    private static String toHex(int rgb) {
        String s = Integer.toHexString(rgb);
        while (s.length() < 6) s = "0" + s;
        return s;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (picker != null) {
            // A drag that changes the picker's colour is applied before drawing, so the swatch
            // below shows it in the same frame.
            if (picker.updateDrag(mouseX, mouseY)) applyPickerColor();
            picker.draw();
            func_73734_a(guiLeft + 68, guiTop + 20, guiLeft + 90, guiTop + 40, 0xFF000000);
            // The second rectangle sits one pixel inside the black first one, leaving a frame.
            // OR-ing in 0xFF000000 sets the top byte, making the stored RGB, which has no alpha
            // byte, opaque.
            func_73734_a(guiLeft + 69, guiTop + 21, guiLeft + 89, guiTop + 39, 0xFF000000 | npc.advanced.bossColor);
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
        npc.advanced.bossColor = color;
        getTextField(0).func_73782_a(toHex(color));
        getTextField(0).func_73794_g(color);
    }

    @Override
    public void buttonEvent(GuiButton guibutton) {
        if (guibutton.field_73741_f == 1) {
            GuiNpcTextField.unfocus();
            NoppesUtil.saveNpc(npc);
            super.close();
        } else if (guibutton.field_73741_f == 2) {
            // Cancel puts back the colour read when the screen opened, undoing picker and field
            // edits: the field is left first so its text can't overwrite the restored colour, and
            // the NPC is saved again since leaving the field has already saved the edit.
            GuiNpcTextField.unfocus();
            npc.advanced.bossColor = originalColor;
            NoppesUtil.saveNpc(npc);
            super.close();
        }
    }

    @Override
    public void unFocused(GuiNpcTextField textfield) {
        if (textfield.id == 0) {
            int color;
            // Text that is not valid hex, such as "zz", falls back to white (0xFFFFFF) rather than
            // keeping the previous colour.
            try { color = Integer.parseInt(textfield.func_73781_b(), 16); }
            catch (NumberFormatException e) { color = 0xFFFFFF; }
            npc.advanced.bossColor = color;
            textfield.func_73794_g(color);
            if (picker != null) picker.setColor(color);
            // Leaving the field saves the NPC at once; Cancel later saves the restored colour.
            NoppesUtil.saveNpc(npc);
        }
    }

    @Override
    public void close() {
        // Closing through this method rather than Cancel does not restore originalColor, so the
        // last edit stays in the NPC object.
        GuiNpcTextField.unfocus();
        super.close();
    }
}
