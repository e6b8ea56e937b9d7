/*
 * Editor screen for a location objective: one text field starts with the quest's location name,
 * and save writes the field's text back into that QuestLocation.
 */
package noppes.npcs.NewFunction.cnpcs.gui.quest;

import net.minecraft.client.gui.GuiScreen;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.gui.questtypes.GuiNpcQuestTypeEditor;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.quests.QuestInterface;
import noppes.npcs.quests.QuestLocation;

/** Редактор цели «локация»: название места, которое нужно найти. */
public class GuiNpcQuestTypeLocation extends GuiNpcQuestTypeEditor {

    private final QuestLocation quest;

    public GuiNpcQuestTypeLocation(EntityNPCInterface npc, QuestInterface quest, GuiScreen parent) {
        super(npc, parent, "Цель: локация", 72);
        // The cast throws ClassCastException unless the caller passes a QuestLocation.
        this.quest = (QuestLocation) quest;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "Локация", this.guiLeft + 8, this.guiTop + 14, 0x404040));
        addTextField(new GuiNpcTextField(0, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 8, 120, 20, this.quest.location));
    }

    @Override
    public void save() {
        // Field 0 only exists once func_73866_w_ has run; without it the location keeps its
        // previous value.
        if (getTextField(0) != null) {
            this.quest.location = getTextField(0).func_73781_b();
        }
    }
}
