/*
 * Container screen for a waves reward that centres the panel and draws two strips of the vanilla
 * 54-slot chest texture back to back: the top 71 pixels and the 96-pixel inventory strip. It
 * writes the two labels and places a Close button above the panel's right edge. Esc is turned off,
 * leaving the button with id 0 to close it.
 */
package noppes.npcs.NewFunction.cnpcs.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.containers.ContainerWavesReward;
import noppes.npcs.gui.utils.GuiContainerNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;

import org.lwjgl.opengl.GL11;

/**
 * Reward chest for a waves table: draws strips of the vanilla chest texture,
 * the title and inventory labels, and a Close button.
 */
public class GuiWavesReward extends GuiContainerNPCInterface {

    private static final ResourceLocation CHEST =
            new ResourceLocation("textures/gui/container/generic_54.png");

    public GuiWavesReward(EntityNPCInterface npc, ContainerWavesReward container) {
        super(npc, container);
        this.title = "\u041d\u0430\u0433\u0440\u0430\u0434\u0430";
        this.closeOnEsc = false;
        // Panel height 168; the inventory label at ySize - 94 lands at y 74, just under the
        // 71-pixel top strip.
        this.field_74195_c = 168;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Width 78 at guiLeft + xSize - 78 aligns the button's right edge with the panel; y guiTop
        // - 22 puts it just above the panel.
        this.addButton(new GuiNpcButton(0, this.field_74198_m + this.field_74194_b - 78, this.field_74197_n - 22, 78, 20, "\u0417\u0430\u043a\u0440\u044b\u0442\u044c"));
    }

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        if (guibutton.field_73741_f == 0) {
            this.close();
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.field_71446_o.func_110577_a(CHEST);
        // Centres the panel on screen; the second strip starts at y + 71, right below the first.
        int x = (this.field_73880_f - this.field_74194_b) / 2;
        int y = (this.field_73881_g - this.field_74195_c) / 2;
        // Top 71px of the chest sheet
        this.func_73729_b(x, y, 0, 0, this.field_74194_b, 71);
        // Player inventory strip (sheet v=126, 96px) directly below it
        this.func_73729_b(x, y + 54 + 17, 0, 126, this.field_74194_b, 96);
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        this.field_73886_k.func_78276_b("\u041d\u0430\u0433\u0440\u0430\u0434\u0430", 8, 6, 0x404040);
        this.field_73886_k.func_78276_b("\u0418\u043d\u0432\u0435\u043d\u0442\u0430\u0440\u044c", 8, this.field_74195_c - 94, 0x404040);
    }

    @Override
    public void save() { }
}
