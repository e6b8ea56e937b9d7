/*
 * Edits a break-block quest goal with a text field for the block and a numeric field for the
 * count. save() reads both back into the QuestBreakBlock. The base editor calls save() whenever a
 * field loses focus and when the screen closes, so edits go straight into the quest object.
 */
package noppes.npcs.gui.questtypes;

import net.minecraft.client.gui.GuiScreen;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.quests.QuestBreakBlock;
import noppes.npcs.quests.QuestInterface;

/** Редактор цели «сломать блок»: какой блок и сколько раз. */
public class GuiNpcQuestTypeBreakBlock extends GuiNpcQuestTypeEditor {

    private final QuestBreakBlock quest;

    public GuiNpcQuestTypeBreakBlock(EntityNPCInterface npc, QuestInterface quest, GuiScreen parent) {
        super(npc, parent, "Цель: блок", 96);
        // The caller must pass a QuestBreakBlock; any other QuestInterface throws
        // ClassCastException here.
        this.quest = (QuestBreakBlock) quest;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "Блок", this.guiLeft + 8, this.guiTop + 14, 0x404040));
        addTextField(new GuiNpcTextField(0, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 8, 120, 20, this.quest.block));
        addLabel(new GuiNpcLabel(1, "Количество", this.guiLeft + 8, this.guiTop + 38, 0x404040));
        GuiNpcTextField amount = new GuiNpcTextField(1, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 32, 120, 20, String.valueOf(this.quest.amount));
        amount.numbersOnly = true;
        // The count is limited to 1..Integer.MAX_VALUE. The default is raised to at least 1, so a
        // stored 0 or a negative amount gives default 1.
        amount.setMinMaxDefault(1, Integer.MAX_VALUE, Math.max(1, this.quest.amount));
        addTextField(amount);
    }

    @Override
    public void save() {
        // The null checks cover save() being called before func_73866_w_ has built the fields,
        // when the field map is still empty.
        if (getTextField(0) != null) {
            this.quest.block = getTextField(0).func_73781_b();
        }
        if (getTextField(1) != null) {
            this.quest.amount = getTextField(1).getInteger();
        }
    }
}
