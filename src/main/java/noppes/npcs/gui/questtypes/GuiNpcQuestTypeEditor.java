/*
 * Base for the goal editor screens. It sets up a 230-wide panel with the height the subclass
 * gives, adds a Back button at the bottom-left and calls save() whenever a text field loses focus.
 * Back and Esc (closeOnEsc is on) both unfocus the fields, save and reopen the parent screen
 * instead of returning to the game.
 */
package noppes.npcs.gui.questtypes;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NoppesUtil;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.gui.utils.GuiTextfieldActionListener;

/**
 * Общая часть редакторов целей: поля пишут в цель (save) при потере фокуса; «Назад» и Esc
 * сохраняют и возвращают к экрану, из которого редактор открыт.
 */
public abstract class GuiNpcQuestTypeEditor extends GuiNPCInterface implements GuiTextfieldActionListener {

    private final GuiScreen parent;

    public GuiNpcQuestTypeEditor(EntityNPCInterface npc, GuiScreen parent, String title, int ySize) {
        super(npc);
        this.parent = parent;
        this.title = title;
        this.closeOnEsc = true;
        this.xSize = 230;
        this.ySize = ySize;
        setBackground("menubg.png");
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The button sits 28 px above the panel bottom, so it follows the ySize each subclass
        // passes. For example, 96 puts it at guiTop + 68.
        addButton(new GuiNpcButton(0, this.guiLeft + 8, this.guiTop + this.ySize - 28, 98, 20, "Назад"));
    }

    @Override
    public void unFocused(GuiNpcTextField textfield) {
        save();
    }

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        if (guibutton.field_73741_f == 0) {
            close();
        }
    }

    @Override
    public void close() {
        // Overrides the base close, which would return to the game, so the player lands back on
        // the parent screen instead.
        GuiNpcTextField.unfocus();
        save();
        NoppesUtil.openGUI(this.player, this.parent);
    }
}
