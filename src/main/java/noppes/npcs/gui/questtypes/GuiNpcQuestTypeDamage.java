/*
 * Edits a damage quest goal with a text field for the target mob and a numeric field for the
 * damage to deal. save() reads both back into the QuestDamage. The base editor saves whenever a
 * field loses focus and when the screen closes.
 */
package noppes.npcs.gui.questtypes;

import net.minecraft.client.gui.GuiScreen;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.quests.QuestDamage;
import noppes.npcs.quests.QuestInterface;

/** Редактор цели «урон»: по кому и сколько урона нанести. */
public class GuiNpcQuestTypeDamage extends GuiNpcQuestTypeEditor {

    private final QuestDamage quest;

    public GuiNpcQuestTypeDamage(EntityNPCInterface npc, QuestInterface quest, GuiScreen parent) {
        super(npc, parent, "Цель: урон", 96);
        // The caller must pass a QuestDamage; any other QuestInterface throws ClassCastException
        // here.
        this.quest = (QuestDamage) quest;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "Моб", this.guiLeft + 8, this.guiTop + 14, 0x404040));
        addTextField(new GuiNpcTextField(0, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 8, 120, 20, this.quest.target));
        addLabel(new GuiNpcLabel(1, "Урон", this.guiLeft + 8, this.guiTop + 38, 0x404040));
        GuiNpcTextField damage = new GuiNpcTextField(1, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 32, 120, 20, String.valueOf(this.quest.damage));
        damage.numbersOnly = true;
        // Damage is limited to 1..Integer.MAX_VALUE. A stored value below 1 becomes default 1, for
        // example 0 gives 1.
        damage.setMinMaxDefault(1, Integer.MAX_VALUE, Math.max(1, this.quest.damage));
        addTextField(damage);
    }

    @Override
    public void save() {
        // These guards let save() run safely before the fields exist.
        if (getTextField(0) != null) {
            this.quest.target = getTextField(0).func_73781_b();
        }
        if (getTextField(1) != null) {
            this.quest.damage = getTextField(1).getInteger();
        }
    }
}
