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
import noppes.npcs.quests.QuestKill;

/**
 * Редактор цели «убийство»: кого убить и сколько раз.
 * Поля пишут в цель при потере фокуса; «Назад» и Esc возвращают к экрану, из которого
 * редактор открыт.
 */
public class GuiNpcQuestTypeKill extends GuiNPCInterface implements GuiTextfieldActionListener {

    private final GuiScreen parent;
    private final QuestKill quest;

    public GuiNpcQuestTypeKill(EntityNPCInterface npc, QuestInterface quest, GuiScreen parent) {
        super(npc);
        this.parent = parent;
        this.quest = (QuestKill) quest;
        this.title = "Цель: убийство";
        this.closeOnEsc = true;
        this.xSize = 230;
        this.ySize = 96;
        setBackground("menubg.png");
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "Моб", this.guiLeft + 8, this.guiTop + 14, 0x404040));
        addTextField(new GuiNpcTextField(0, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 8, 120, 20, this.quest.target));
        addLabel(new GuiNpcLabel(1, "Количество", this.guiLeft + 8, this.guiTop + 38, 0x404040));
        GuiNpcTextField amount = new GuiNpcTextField(1, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 32, 120, 20, String.valueOf(this.quest.amount));
        amount.numbersOnly = true;
        amount.setMinMaxDefault(1, Integer.MAX_VALUE, Math.max(1, this.quest.amount));
        addTextField(amount);
        addButton(new GuiNpcButton(0, this.guiLeft + 8, this.guiTop + this.ySize - 28, 98, 20, "Назад"));
    }

    @Override
    public void unFocused(GuiNpcTextField textfield) {
        if (textfield.id == 0) {
            this.quest.target = textfield.func_73781_b();
        }
        if (textfield.id == 1) {
            this.quest.amount = textfield.getInteger();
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
            this.quest.target = getTextField(0).func_73781_b();
        }
        if (getTextField(1) != null) {
            this.quest.amount = getTextField(1).getInteger();
        }
    }
}
