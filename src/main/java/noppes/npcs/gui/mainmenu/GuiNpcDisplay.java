/*
 * Shows a small appearance panel for one NPC with two buttons. One opens the name-colour
 * sub-screen, the other closes the panel. Closing goes through the inherited close(), which calls
 * save() and sends the NPC's display NBT, including its current name colour, to the server as a
 * MainmenuDisplaySave packet.
 */
package noppes.npcs.gui.mainmenu;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NewFunction.cnpcs.gui.sub.SubGuiNpcNameColor;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;

/**
 * Экран внешнего вида NPC. Отсюда открывается редактор цвета имени; save() отправляет
 * display NPC на сервер вместе с цветом имени (ColorHex).
 */
public class GuiNpcDisplay extends GuiNPCInterface {

    public GuiNpcDisplay(EntityNPCInterface npc) {
        super(npc);
        this.title = "Внешний вид";
        this.closeOnEsc = true;
        // Fixed 230x60 panel; GuiNPCInterface centres it on screen from these sizes.
        this.xSize = 230;
        this.ySize = 60;
        setBackground("menubg.png");
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "Цвет имени и титула", this.guiLeft + 8, this.guiTop + 14, 0x404040));
        addButton(new GuiNpcButton(0, this.guiLeft + 130, this.guiTop + 8, 92, 20, "Изменить"));
        addButton(new GuiNpcButton(1, this.guiLeft + 130, this.guiTop + 32, 92, 20, "Закрыть"));
    }

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        if (guibutton.field_73741_f == 0) {
            // Nothing is saved on this path; the colour reaches the server when this screen's
            // save() runs.
            NoppesUtil.openGUI(this.player, new SubGuiNpcNameColor(this));
        } else if (guibutton.field_73741_f == 1) {
            close();
        }
    }

    @Override
    public void save() {
        // Полный display NBT; ColorHex — текущий цвет имени NPC, его writeToNBT не пишет.
        NBTTagCompound tag = this.npc.display.writeToNBT(new NBTTagCompound());
        // ColorHex goes into the same compound as the display data, so the server gets both in one
        // packet.
        tag.func_74768_a("ColorHex", this.npc.getColorHex());
        NoppesUtil.sendData(EnumPacketType.MainmenuDisplaySave, tag);
    }
}
