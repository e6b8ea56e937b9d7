// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a screen with its buttons, mouse and key handling.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Unlike the host's screen, this stub adds the hostMouseClicked, hostMouseReleased and
 * hostKeyTyped entry points for a caller to pass input in.
 */
public class GuiScreen extends Gui {
    /** Host state read by func_73877_p (whether a shift key is held). */
    public static boolean shiftKeyDown;

    public Minecraft field_73882_e;
    public FontRenderer field_73886_k;
    public int field_73880_f;
    public int field_73881_g;
    public List field_73887_h = new ArrayList();
    private GuiButton selectedButton;

    public void func_73872_a(Minecraft mc, int width, int height) {
        this.field_73882_e = mc;
        this.field_73886_k = mc.field_71466_p;
        this.field_73880_f = width;
        this.field_73881_g = height;
        this.field_73887_h.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mx, int my, float partialTicks) {
        for (int i = 0; i < field_73887_h.size(); i++) {
            ((GuiButton) field_73887_h.get(i)).func_73737_a(field_73882_e, mx, my);
        }
    }

    protected void func_73864_a(int mx, int my, int button) {
        if (button != 0) {
            return;
        }
        for (int i = 0; i < field_73887_h.size(); i++) {
            GuiButton b = (GuiButton) field_73887_h.get(i);
            if (b.func_73736_c(field_73882_e, mx, my)) {
                selectedButton = b;
                field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
                func_73875_a(b);
            }
        }
    }

    protected void func_73879_b(int mx, int my, int state) {
        if (selectedButton != null && state == 0) {
            selectedButton.func_73740_a(mx, my);
            selectedButton = null;
        }
    }

    protected void func_73869_a(char c, int key) {
        if (key == 1) {
            field_73882_e.func_71373_a(null);
        }
    }

    protected void func_73875_a(GuiButton button) {
    }

    public void func_73876_c() {
    }

    /**
     * This stub always draws the translucent gradient. The host draws it only while a world is
     * loaded and otherwise tiles the options background texture.
     */
    public void func_73873_v_() {
        func_73733_a(0, 0, field_73880_f, field_73881_g, 0xC0101010, 0xD0101010);
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_73874_b() {
    }

    /**
     * This stub returns a static field that the caller sets. The host checks the LWJGL keyboard
     * for either shift key (key codes 42 and 54).
     */
    public static boolean func_73877_p() {
        return shiftKeyDown;
    }

    // Host input entry points: how the host's input loop hands a mouse press, a release and a key to the screen.

    public void hostMouseClicked(int mx, int my, int button) {
        func_73864_a(mx, my, button);
    }

    public void hostMouseReleased(int mx, int my, int button) {
        func_73879_b(mx, my, button);
    }

    public void hostKeyTyped(char c, int key) {
        func_73869_a(c, key);
    }
}
