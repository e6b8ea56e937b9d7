package noppes.npcs.gui.questtypes;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NoppesUtil;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.gui.utils.GuiTextfieldActionListener;
import noppes.npcs.quests.QuestInterface;
import noppes.npcs.quests.QuestDialog;

/**
 * Редактор цели «диалог»: номер диалога, который игрок должен прочитать.
 * Поля пишут в цель при потере фокуса; «Назад» и Esc возвращают к экрану, из которого
 * редактор открыт.
 */
public class GuiNpcQuestTypeDialog extends GuiNPCInterface implements GuiTextfieldActionListener {

    private final GuiScreen parent;
    private final QuestDialog quest;

    public GuiNpcQuestTypeDialog(EntityNPCInterface npc, QuestInterface quest, GuiScreen parent) {
        super(npc);
        this.parent = parent;
        this.quest = (QuestDialog) quest;
        this.title = "Цель: диалог";
        this.closeOnEsc = true;
        this.xSize = 230;
        this.ySize = 72;
        setBackground("menubg.png");
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "ID диалога", this.guiLeft + 8, this.guiTop + 14, 0x404040));
        GuiNpcTextField dialogId = new GuiNpcTextField(0, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 8, 120, 20, String.valueOf(this.quest.dialogId));
        dialogId.numbersOnly = true;
        dialogId.setMinMaxDefault(-1, Integer.MAX_VALUE, Math.max(-1, this.quest.dialogId));
        addTextField(dialogId);
        addButton(new GuiNpcButton(0, this.guiLeft + 8, this.guiTop + this.ySize - 28, 98, 20, "Назад"));
    }

    @Override
    public void unFocused(GuiNpcTextField textfield) {
        if (textfield.id == 0) {
            this.quest.dialogId = textfield.getInteger();
        }
    }

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        if (guibutton.field_73741_f == 0) {
            close();
        }
    }

    @Override
    public void close() {
        GuiNpcTextField.unfocus();
        save();
        NoppesUtil.openGUI(this.player, this.parent);
    }

    @Override
    public void save() {
        if (getTextField(0) != null) {
            this.quest.dialogId = getTextField(0).getInteger();
        }
    }
}
