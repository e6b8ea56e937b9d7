/*
 * Edits a dialog quest goal: one numeric field holds the id of the dialog to read, and save()
 * writes it back into the QuestDialog. The base editor saves on focus loss and on close.
 */
package noppes.npcs.gui.questtypes;

import net.minecraft.client.gui.GuiScreen;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.quests.QuestDialog;
import noppes.npcs.quests.QuestInterface;

/** Редактор цели «диалог»: номер диалога, который игрок должен прочитать. */
public class GuiNpcQuestTypeDialog extends GuiNpcQuestTypeEditor {

    private final QuestDialog quest;

    public GuiNpcQuestTypeDialog(EntityNPCInterface npc, QuestInterface quest, GuiScreen parent) {
        super(npc, parent, "Цель: диалог", 72);
        // The caller must pass a QuestDialog; any other QuestInterface throws ClassCastException
        // here.
        this.quest = (QuestDialog) quest;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "ID диалога", this.guiLeft + 8, this.guiTop + 14, 0x404040));
        GuiNpcTextField dialogId = new GuiNpcTextField(0, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 8, 120, 20, String.valueOf(this.quest.dialogId));
        dialogId.numbersOnly = true;
        // The range starts at -1, so -1 is accepted. A stored id below -1 gets default -1.
        dialogId.setMinMaxDefault(-1, Integer.MAX_VALUE, Math.max(-1, this.quest.dialogId));
        addTextField(dialogId);
    }

    @Override
    public void save() {
        // The guard covers save() being called before the field is built.
        if (getTextField(0) != null) {
            this.quest.dialogId = getTextField(0).getInteger();
        }
    }
}
