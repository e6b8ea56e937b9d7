package noppes.npcs.NewFunction.cnpcs.gui.quest;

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
import noppes.npcs.quests.QuestLocation;

/**
 * Редактор цели «локация»: название места, которое нужно найти.
 * Поля пишут в цель при потере фокуса; «Назад» и Esc возвращают к экрану, из которого
 * редактор открыт.
 */
public class GuiNpcQuestTypeLocation extends GuiNPCInterface implements GuiTextfieldActionListener {

    private final GuiScreen parent;
    private final QuestLocation quest;

    public GuiNpcQuestTypeLocation(EntityNPCInterface npc, QuestInterface quest, GuiScreen parent) {
        super(npc);
        this.parent = parent;
        this.quest = (QuestLocation) quest;
        this.title = "Цель: локация";
        this.closeOnEsc = true;
        this.xSize = 230;
        this.ySize = 72;
        setBackground("menubg.png");
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "Локация", this.guiLeft + 8, this.guiTop + 14, 0x404040));
        addTextField(new GuiNpcTextField(0, this, this.field_73886_k, this.guiLeft + 100, this.guiTop + 8, 120, 20, this.quest.location));
        addButton(new GuiNpcButton(0, this.guiLeft + 8, this.guiTop + this.ySize - 28, 98, 20, "Назад"));
    }

    @Override
    public void unFocused(GuiNpcTextField textfield) {
        if (textfield.id == 0) {
            this.quest.location = textfield.func_73781_b();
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
            this.quest.location = getTextField(0).func_73781_b();
        }
    }
}
