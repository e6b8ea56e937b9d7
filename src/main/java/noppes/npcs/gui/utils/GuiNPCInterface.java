/*
 * Common base for the mod's panel screens. func_73866_w_ clears every widget map and the vanilla
 * button list and recomputes the centred panel position, so subclasses call super first and then
 * add widgets. Widgets are stored by id, and adding another with the same id replaces the first in
 * its map. Drawing runs in this order: dimmed background, panel texture, title, labels, text
 * fields, scrolls, then vanilla buttons. Mouse, key and tick events go to the text fields and
 * scrolls. Esc either closes through save() or is swallowed.
 */
package noppes.npcs.gui.utils;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import noppes.npcs.EntityNPCInterface;

import org.lwjgl.opengl.GL11;

/**
 * Основа экранов мода: панель xSize x ySize по центру экрана (guiLeft, guiTop), фон из
 * textures/gui мода, заголовок по центру сверху, и виджеты — кнопки, вкладки, надписи,
 * поля ввода, списки и ползунки. func_73866_w_ собирает виджеты заново: наследник
 * вызывает super и добавляет свои.
 */
public abstract class GuiNPCInterface extends GuiScreen {

    public EntityNPCInterface npc;
    /**
     * Taken from the client instance at construction; null when there is no client.
     */
    public EntityPlayer player;
    public String title = "";
    public boolean closeOnEsc = false;
    public boolean drawDefaultBackground = true;
    public int xSize = 200;
    public int ySize = 222;
    public int guiLeft;
    public int guiTop;

    /**
     * Null means no panel texture is drawn.
     */
    protected ResourceLocation background = null;

    private final HashMap<Integer, GuiNpcButton> buttons = new HashMap<Integer, GuiNpcButton>();
    private final HashMap<Integer, GuiMenuTopButton> topButtons = new HashMap<Integer, GuiMenuTopButton>();
    private final HashMap<Integer, GuiNpcLabel> labels = new HashMap<Integer, GuiNpcLabel>();
    /**
     * Public, unlike the other maps, and keyed by the field's own id.
     */
    public final HashMap<Integer, GuiNpcTextField> textfields = new HashMap<Integer, GuiNpcTextField>();
    private final HashMap<Integer, GuiCustomScroll> scrolls = new HashMap<Integer, GuiCustomScroll>();
    private final HashMap<Integer, GuiNpcSlider> sliders = new HashMap<Integer, GuiNpcSlider>();

    public GuiNPCInterface() {
        this(null);
    }

    public GuiNPCInterface(EntityNPCInterface npc) {
        this.npc = npc;
        Minecraft mc = Minecraft.func_71410_x();
        this.player = mc == null ? null : mc.field_71439_g;
    }

    public void setBackground(String texture) {
        this.background = new ResourceLocation("customnpcs", "textures/gui/" + texture);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Clears focus first so it does not stay on a field that is about to be discarded.
        GuiNpcTextField.unfocus();
        this.field_73887_h.clear();
        this.buttons.clear();
        this.topButtons.clear();
        this.labels.clear();
        this.textfields.clear();
        this.scrolls.clear();
        this.sliders.clear();
        // Centres the panel; for example, a 427-wide screen and xSize 230 give guiLeft 98.
        this.guiLeft = (this.field_73880_f - this.xSize) / 2;
        this.guiTop = (this.field_73881_g - this.ySize) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        if (this.drawDefaultBackground) {
            func_73873_v_();
        }
        if (this.background != null) {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.field_73882_e.field_71446_o.func_110577_a(this.background);
            drawBackgroundPanel();
        }
        if (this.title != null && this.title.length() > 0) {
            // The title is translated and centred on the whole screen width at y 8, not on the
            // panel.
            func_73732_a(this.field_73886_k, StatCollector.func_74838_a(this.title), this.field_73880_f / 2, 8, 0xFFFFFF);
        }
        // This loop and the later ones walk copies, so a widget callback that rebuilds the screen
        // cannot change a map mid-loop.
        for (GuiNpcLabel label : new ArrayList<GuiNpcLabel>(this.labels.values())) {
            label.drawLabel(this.field_73886_k);
        }
        for (GuiNpcTextField field : new ArrayList<GuiNpcTextField>(this.textfields.values())) {
            field.func_73795_f();
        }
        for (GuiCustomScroll scroll : new ArrayList<GuiCustomScroll>(this.scrolls.values())) {
            scroll.func_73863_a(mouseX, mouseY, partialTicks);
        }
        // Vanilla buttons are drawn last, on top of the panel.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Текстура фона — лист 256x256. Панель шире или выше 256 собирается из двух частей по
     * каждой оси: первые 250 px листа и его правый (нижний) край нужной длины.
     */
    private void drawBackgroundPanel() {
        int[] xs = split(this.xSize);
        int[] ys = split(this.ySize);
        // Steps by three because each part is an (offset, sheet offset, length) triple. xs and ys
        // hold one or two parts each, giving up to four blits.
        for (int i = 0; i < xs.length; i += 3) {
            for (int j = 0; j < ys.length; j += 3) {
                func_73729_b(this.guiLeft + xs[i], this.guiTop + ys[j], xs[i + 1], ys[j + 1], xs[i + 2], ys[j + 2]);
            }
        }
    }

    /** Части одной оси: {смещение на экране, смещение в листе, длина}, по три числа на часть. */
    private static int[] split(int size) {
        if (size <= 256) {
            return new int[]{0, 0, size};
        }
        // Example: ySize 300 gives {0,0,250, 250,206,50}. The first 250 rows come from the sheet
        // top, then the sheet's bottom 50 rows are drawn at screen offset 250.
        int rest = Math.min(size - 250, 256);
        return new int[]{0, 0, 250, 250, 256 - rest, rest};
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int button) {
        // Text fields see every button; scrolls see only left clicks. A scroll click can rebuild
        // the screen, as GuiQuestLog does, so the copies matter here.
        for (GuiNpcTextField field : new ArrayList<GuiNpcTextField>(this.textfields.values())) {
            field.func_73793_a(mouseX, mouseY, button);
        }
        if (button == 0) {
            for (GuiCustomScroll scroll : new ArrayList<GuiCustomScroll>(this.scrolls.values())) {
                scroll.func_73864_a(mouseX, mouseY, button);
            }
        }
        super.func_73864_a(mouseX, mouseY, button);
    }

    @Override
    protected void func_73869_a(char c, int key) {
        // Esc never reaches the text fields; without closeOnEsc it is swallowed and the screen
        // stays open.
        if (key == 1) {
            if (this.closeOnEsc) {
                close();
            }
            return;
        }
        for (GuiNpcTextField field : new ArrayList<GuiNpcTextField>(this.textfields.values())) {
            field.func_73802_a(c, key);
        }
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        for (GuiNpcTextField field : new ArrayList<GuiNpcTextField>(this.textfields.values())) {
            // Only the focused field gets its cursor update each tick.
            if (field.func_73806_l()) {
                field.func_73780_a();
            }
        }
    }

    @Override
    public void func_73874_b() {
        super.func_73874_b();
        GuiNpcTextField.unfocus();
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    /** Двойной клик по строке GuiNPCStringSlot этого экрана. */
    public void doubleClicked() {
    }

    /** Сохраняет и закрывает экран. */
    public void close() {
        GuiNpcTextField.unfocus();
        save();
        // A null screen returns to the game; the goal editors override close to open their parent
        // instead.
        mc().func_71373_a(null);
    }

    protected Minecraft mc() {
        return this.field_73882_e != null ? this.field_73882_e : Minecraft.func_71410_x();
    }

    public void addButton(GuiNpcButton button) {
        addButton(button.field_73741_f, button);
    }

    public void addButton(int id, GuiNpcButton button) {
        this.buttons.put(id, button);
        // Also added to the vanilla list, so the base class draws the button and routes its
        // clicks.
        this.field_73887_h.add(button);
    }

    public GuiNpcButton getButton(int id) {
        return this.buttons.get(id);
    }

    public void addTopButton(GuiMenuTopButton button) {
        this.topButtons.put(button.field_73741_f, button);
        this.field_73887_h.add(button);
    }

    public void addLabel(GuiNpcLabel label) {
        this.labels.put(label.id, label);
    }

    public GuiNpcLabel getLabel(int id) {
        return this.labels.get(id);
    }

    public void addTextField(GuiNpcTextField field) {
        this.textfields.put(field.id, field);
    }

    public GuiNpcTextField getTextField(int id) {
        return this.textfields.get(id);
    }

    public void addSlider(GuiNpcSlider slider) {
        this.sliders.put(slider.field_73741_f, slider);
        this.field_73887_h.add(slider);
    }

    public GuiNpcSlider getSlider(int id) {
        return this.sliders.get(id);
    }

    public void addScroll(GuiCustomScroll scroll, Minecraft mc) {
        if (mc != null) {
            // Gives the scroll the client and its font renderer; the 350x250 size is not used for
            // layout, since the owner sets guiLeft, guiTop and setSize.
            scroll.func_73872_a(mc, 350, 250);
        }
        // Stored by id, so a second scroll with the same id replaces the first.
        this.scrolls.put(scroll.id, scroll);
    }

    public abstract void save();
}
