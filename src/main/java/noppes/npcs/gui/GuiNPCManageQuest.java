/*
 * Screen for one quest category: it shows the name and a swatch of the tab colour and opens the
 * colour editor. applyCategoryColor stores a new colour and sends it to the server at once, which
 * is why save sends nothing.
 */
package noppes.npcs.gui;

import net.minecraft.client.gui.GuiButton;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NewFunction.cnpcs.gui.sub.SubGuiQuestCategoryColor;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;

/**
 * Управление категорией квестов: показывает категорию и её цвет закладки, открывает
 * редактор цвета. Выбранный цвет сразу уходит на сервер (QuestCategoryColor: имя
 * категории, цвет 0xRRGGBB).
 */
public class GuiNPCManageQuest extends GuiNPCInterface {

    public String category;
    public int categoryColor;

    public GuiNPCManageQuest(EntityNPCInterface npc, String category, int categoryColor) {
        super(npc);
        this.category = category;
        this.categoryColor = categoryColor;
        this.title = "Категория квестов";
        this.closeOnEsc = true;
        this.xSize = 230;
        this.ySize = 60;
        setBackground("menubg.png");
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "Категория: " + this.category, this.guiLeft + 8, this.guiTop + 14, 0x404040));
        addButton(new GuiNpcButton(0, this.guiLeft + 130, this.guiTop + 8, 92, 20, "Цвет закладки"));
        addButton(new GuiNpcButton(1, this.guiLeft + 130, this.guiTop + 32, 92, 20, "Закрыть"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Образец текущего цвета категории в чёрной рамке.
        func_73734_a(this.guiLeft + 8, this.guiTop + 30, this.guiLeft + 30, this.guiTop + 50, 0xFF000000);
        // Alpha is forced to 0xFF because categoryColor is 0xRRGGBB; without it, a colour such as
        // 0x00FF00 would draw fully transparent. The 1-pixel inset leaves the black rectangle
        // above showing as a border.
        func_73734_a(this.guiLeft + 9, this.guiTop + 31, this.guiLeft + 29, this.guiTop + 49, 0xFF000000 | this.categoryColor);
    }

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        if (guibutton.field_73741_f == 0) {
            // The colour editor gets this screen as parent and the current colour as its starting
            // value.
            NoppesUtil.openGUI(this.player, new SubGuiQuestCategoryColor(this, this.categoryColor));
        } else if (guibutton.field_73741_f == 1) {
            close();
        }
    }

    /** Новый цвет закладки категории: запоминается и отправляется на сервер. */
    public void applyCategoryColor(int color) {
        this.categoryColor = color;
        // The packet carries the category name as UTF, then the colour as an int; fillBuffer
        // leaves out a null category, which would change that layout.
        NoppesUtil.sendData(EnumPacketType.QuestCategoryColor, this.category, color);
    }

    @Override
    public void save() {
    }
}
