package ru.mivatec.mods.customnpcs.geckolib.client.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.gui.utils.GuiNpcSlider;
import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.gui.utils.GuiSliderActionListener;
import noppes.npcs.gui.utils.GuiTextfieldActionListener;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import ru.mivatec.mods.customnpcs.geckolib.client.GeckoAnimationFix;
import ru.mivatec.mods.customnpcs.geckolib.entity.EntityNpcGecko;

// Клиентский экран для NPC с моделью GeckoLib: размеры хитбокса, смещение высоты ника
// и выбор анимаций, с живым превью модели и хитбокса.
public class GuiNpcGeckoHitboxEditor
        extends GuiNPCInterface
        implements GuiTextfieldActionListener, GuiSliderActionListener, GuiAnimationPickListener {

    private static final String TAG = "[GeckoHitboxEditor]";
    // Слайдер представляет значение в диапазоне [RANGE_MIN..RANGE_MAX]; поле ввода
    // принимает любое число, но слайдер ограничен этим диапазоном.
    private static final float RANGE_MIN = -100f;
    private static final float RANGE_MAX = 100f;

    // Id кнопок-слотов анимаций.
    private static final int SLOT_ATTACK1 = 201;
    private static final int SLOT_ATTACK2 = 202;
    private static final int SLOT_ATTACK3 = 203;
    private static final int SLOT_WALK    = 204;
    private static final int SLOT_DEATH   = 205;
    private static final int SLOT_IDLE    = 206;

    private final GuiScreen parent;
    private int panelBottomY;

    // Сущность {@link EntityNpcGecko} для превью; создаётся лениво; null, если для NPC
    // не выбрана модель GeckoLib.
    private EntityNpcGecko previewNpc;

    public GuiNpcGeckoHitboxEditor(EntityNPCInterface npc, GuiScreen parent) {
        super(npc);
        this.title  = "GeckoLib Hitbox";
        this.parent = parent;
        setBackground("menubg.png");
        System.out.println(TAG + " constructed for npc=" + npc + " (id=" + npc.field_70157_k
                + ") current width=" + npc.display.geckoHitboxWidth
                + " height=" + npc.display.geckoHitboxHeight
                + " nameOffset=" + npc.display.geckoNameYOffset);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int cx = this.field_73880_f / 2;
        // Центрируем столбец строка-поле-слайдер в окне.
        int y = this.field_73881_g / 2 - 60;

        // --- «Ширина хитбокса» ---
        addLabel(new GuiNpcLabel(1, "Ширина хитбокса", cx - 150, y, 0xFFFFFF));
        addTextField(new GuiNpcTextField(1, this, this.field_73886_k, cx + 20, y - 5, 60, 18,
                fmt(this.npc.display.geckoHitboxWidth)));
        addSlider(new GuiNpcSlider(this, 101, cx + 90, y - 5, null,
                fmt(this.npc.display.geckoHitboxWidth),
                toSliderValue(this.npc.display.geckoHitboxWidth)));
        y += 26;

        // --- «Высота хитбокса» ---
        addLabel(new GuiNpcLabel(2, "Высота хитбокса", cx - 150, y, 0xFFFFFF));
        addTextField(new GuiNpcTextField(2, this, this.field_73886_k, cx + 20, y - 5, 60, 18,
                fmt(this.npc.display.geckoHitboxHeight)));
        addSlider(new GuiNpcSlider(this, 102, cx + 90, y - 5, null,
                fmt(this.npc.display.geckoHitboxHeight),
                toSliderValue(this.npc.display.geckoHitboxHeight)));
        y += 26;

        // --- «Смещение высоты ника» ---
        addLabel(new GuiNpcLabel(3, "Смещение высоты ника", cx - 150, y, 0xFFFFFF));
        addTextField(new GuiNpcTextField(3, this, this.field_73886_k, cx + 20, y - 5, 60, 18,
                fmt(this.npc.display.geckoNameYOffset)));
        addSlider(new GuiNpcSlider(this, 103, cx + 90, y - 5, null,
                fmt(this.npc.display.geckoNameYOffset),
                toSliderValue(this.npc.display.geckoNameYOffset)));
        y += 30;

        // --- Слоты анимаций (6) ---
        // Button labelled with the currently chosen animation (or "-" when empty). Click
        // opens the {@link GuiNpcGeckoAnimationPicker}, which is bound to this GUI
        // as {@link GuiAnimationPickListener}.
        y = addAnimationSlotRow(cx, y, SLOT_ATTACK1, "Анимация атаки #1", npc.display.geckoAnimAttack1);
        y = addAnimationSlotRow(cx, y, SLOT_ATTACK2, "Анимация атаки #2", npc.display.geckoAnimAttack2);
        y = addAnimationSlotRow(cx, y, SLOT_ATTACK3, "Анимация атаки #3", npc.display.geckoAnimAttack3);
        y = addAnimationSlotRow(cx, y, SLOT_WALK,    "Анимация ходьбы",    npc.display.geckoAnimWalk);
        y = addAnimationSlotRow(cx, y, SLOT_DEATH,   "Анимация смерти",    npc.display.geckoAnimDeath);
        y = addAnimationSlotRow(cx, y, SLOT_IDLE,    "Анимация покоя",     npc.display.geckoAnimation);
        y += 12;

        // --- «Назад» / «Сохранить» ---
        addButton(new GuiNpcButton(2, cx - 100, y, 98,  20, "gui.back"));
        addButton(new GuiNpcButton(4, cx + 2,   y, 98, 20, "Сохранить"));
        this.panelBottomY = y + 28;

        // Размеры панели подгоняем под фактическое содержимое, чтобы фон
        // покрывал все поля, слайдеры и кнопки.
        int panelTop = this.field_73881_g / 2 - 80;
        this.guiLeft = cx - 170;
        this.guiTop  = panelTop;
        this.xSize   = 420;
        // The panel height follows the actual bottom of the buttons, so adding slot rows grows the
        // background automatically.
        this.ySize   = this.panelBottomY - panelTop;
        System.out.println(TAG + " initGui done, registered textfields=" + this.textfields.size()
                + " buttons=" + this.field_73887_h.size());
    }

    /**
     * Добавляет строку {@code [label] [button-with-current-animation]} и возвращает y следующей
     * строки. {@code slotId} — это id кнопки; метка получает id {@code 10 + slotId}.
     */
    private int addAnimationSlotRow(int cx, int y, int slotId, String label, String currentValue) {
        // Label ids are offset by 10 so they do not collide with the numeric row labels 1..3.
        addLabel(new GuiNpcLabel(10 + slotId, label, cx - 150, y, 0xFFFFFF));
        // An empty or null name is shown as "-", the same rule onAnimationPicked uses when it
        // relabels the button.
        String shown = (currentValue == null || currentValue.isEmpty()) ? "-" : currentValue;
        addButton(new GuiNpcButton(slotId, cx + 20, y - 3, 210, 18, shown));
        return y + 22;
    }

    @Override
    public void onAnimationPicked(int slotId, String animationName) {
        // An unknown slot id changes no display field. The button with that id, if any, is still
        // relabelled below.
        if (slotId == SLOT_ATTACK1) {
            npc.display.geckoAnimAttack1 = animationName;
        } else if (slotId == SLOT_ATTACK2) {
            npc.display.geckoAnimAttack2 = animationName;
        } else if (slotId == SLOT_ATTACK3) {
            npc.display.geckoAnimAttack3 = animationName;
        } else if (slotId == SLOT_WALK) {
            npc.display.geckoAnimWalk = animationName;
        } else if (slotId == SLOT_DEATH) {
            npc.display.geckoAnimDeath = animationName;
        } else if (slotId == SLOT_IDLE) {
            npc.display.geckoAnimation = animationName;
        }
        // Reflect the new value on the button so the operator sees the change without
        // having to save+reopen.
        GuiNpcButton btn = getButton(slotId);
        if (btn != null) {
            btn.field_73744_e = (animationName == null || animationName.isEmpty())
                    ? "-" : animationName;
        }
        System.out.println(TAG + " onAnimationPicked slot=" + slotId + " -> \"" + animationName + "\"");
    }

    private static String titleForSlot(int slotId) {
        if (slotId == SLOT_ATTACK1) return "Атака #1";
        if (slotId == SLOT_ATTACK2) return "Атака #2";
        if (slotId == SLOT_ATTACK3) return "Атака #3";
        if (slotId == SLOT_WALK)    return "Ходьба";
        if (slotId == SLOT_DEATH)   return "Смерть";
        if (slotId == SLOT_IDLE)    return "Покой";
        return "Анимация";
    }

    private String currentValueForSlot(int slotId) {
        if (slotId == SLOT_ATTACK1) return npc.display.geckoAnimAttack1;
        if (slotId == SLOT_ATTACK2) return npc.display.geckoAnimAttack2;
        if (slotId == SLOT_ATTACK3) return npc.display.geckoAnimAttack3;
        if (slotId == SLOT_WALK)    return npc.display.geckoAnimWalk;
        if (slotId == SLOT_DEATH)   return npc.display.geckoAnimDeath;
        if (slotId == SLOT_IDLE)    return npc.display.geckoAnimation;
        // An unknown slot gets an empty current value, so the picker opens with nothing
        // preselected.
        return "";
    }

    // --- Рендер превью ---

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Сущность и хитбокс рисуются поверх виджетов, которые рисует super.
        renderPreview();
    }

    /** Создаёт сущность превью при первой необходимости. Если для {@link #npc} не выбрана
     *  модель GeckoLib, {@link #previewNpc} остаётся {@code null} и превью пропускается. */
    private void ensurePreviewNpc() {
        // While no model is set, this check runs every frame and creates the entity as soon as a
        // model name appears.
        if (previewNpc != null) return;
        String name = npc.display.geckoModel;
        if (name == null || name.isEmpty()) {
            return;
        }
        previewNpc = new EntityNpcGecko(npc.field_70170_p);
        // Общий объект display, чтобы изменения редактора сразу были видны в превью.
        previewNpc.display = npc.display;
    }

    private void renderPreview() {
        ensurePreviewNpc();
        if (previewNpc == null) return;

        // Превью располагается слева от панели, у её нижнего края.
        int previewX = guiLeft - 95;
        // The preview is tied to the panel's left edge and bottom, so it moves with the panel when
        // rows are added.
        int previewY = guiTop + ySize - 80;
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);

        GL11.glPushMatrix();
        GL11.glTranslatef(previewX, previewY, 50.0f);
        // Масштаб обратно пропорционален масштабу модели, поэтому маленькие и большие
        // модели выглядят примерно одного размера.
        float scale = (82.5f / previewNpc.getGeckoScale()) / 5f;
        // A negative X scale mirrors the model. Together with the 180° Z rotation, it flips the
        // GUI's downward Y axis back to world "up".
        GL11.glScalef(-scale, scale, scale);
        // Переворот и небольшой наклон камеры.
        GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
        GL11.glRotatef(15f, 1f, 0f, 0f);
        RenderHelper.func_74519_b();
        // Медленное вращение модели по времени.
        float yaw = System.currentTimeMillis() / 25L % 360L;
        previewNpc.field_70177_z = yaw;
        previewNpc.field_70759_as = yaw;
        previewNpc.field_70761_aq = yaw;
        GL11.glTranslatef(0, previewNpc.field_70129_M, 0);
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        // The depth buffer is cleared so the GUI already drawn cannot hide parts of the model.
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);

        // Fixing the render view yaw at 180 makes the entity render facing the preview camera,
        // whatever the player's view.
        RenderManager.field_78727_a.field_78735_i = 180.0F;
        // Поднимаем модель, если она уходит ниже Y=0; иначе сдвиг нулевой.
        GL11.glPushMatrix();
        GL11.glTranslatef(0, -modelBottomOffset(), 0);
        RenderManager.field_78727_a.func_78719_a(previewNpc, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        GL11.glPopMatrix();

        // Линии хитбокса поверх модели, в модельном пространстве, начиная с {@code y = 0}.
        drawHitboxIndicator();

        GL11.glPopMatrix();

        RenderHelper.func_74518_a();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        // Texturing is turned off on the secondary texture unit and the primary unit is made
        // active again, so lightmap state from the entity render does not leak into later GUI
        // drawing.
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
        // Popping the attribute stack restores the state pushed at the start. The colour is reset
        // afterwards because later GUI drawing expects white.
        GL11.glPopAttrib();
        GL11.glColor4f(1f, 1f, 1f, 1f);
    }

    /**
     * Vertical offset (negative when the model extends below model Y=0) needed to
     * keep the rendered model above Y=0. Returns 0 when the model never goes
     * below Y=0 in the model JSON.
     */
    private float modelBottomOffset() {
        double minY = GeckoAnimationFix.getModelMinY(npc.display.geckoModel);
        if (minY >= 0) return 0f;
        // Model units are sixteenths of a block, scaled by the model scale. For example, minY -8
        // at scale 1.5 gives -8 / 16 * 1.5 = -0.75, and translating by its negative lifts the
        // model by 0.75.
        return (float) ((minY / 16.0D) * previewNpc.getGeckoScale());
    }

    /**
     * Draws the hitbox outline and the name-height line at {@code z = 0} inside the
     * modelView matrix. The box is centred on the entity origin in X/Z and starts at Y=0.
     *
     * <p><b>Live values:</b> reads the three text fields on every frame so the box
     * reflects what the user is typing <em>before</em> unFocused pushes it into
     * {@link #npc}'s display. A width or height of zero falls back to the default size.
     */
    private void drawHitboxIndicator() {
        // Размеры хитбокса по умолчанию — используются, когда значение в поле равно нулю.
        float defaultWidth  = 0.120000005f * npc.display.modelSize;
        // When a field is 0, the box is sized from modelSize. For example, modelSize 5 gives about
        // 0.6 wide and 1.8 high.
        float defaultHeight = 0.35999998f * npc.display.modelSize;

        // Читаем то, что пользователь сейчас набирает, с запасными значениями из display NPC.
        // Так линии хитбокса отзываются на каждое нажатие клавиши, а не только после
        // applyValue при unFocused.
        float rawW = liveFieldValue(1, npc.display.geckoHitboxWidth);
        float rawH = liveFieldValue(2, npc.display.geckoHitboxHeight);
        float rawNameOffset = liveFieldValue(3, npc.display.geckoNameYOffset);

        // Линия ника: на 0.5 выше верха хитбокса плюс заданное смещение.
        float width     = rawW != 0f ? Math.abs(rawW) : defaultWidth;
        float height    = rawH != 0f ? Math.abs(rawH) : defaultHeight;
        // The name line sits 0.5 above the box top plus the offset. For example, height 1.8 and
        // offset 0.3 put it at 2.6.
        float nameY     = height + 0.5f + rawNameOffset;

        float halfW = width / 2f;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // Lighting is turned off so the line colours are drawn as set, not shaded. Texturing is
        // switched back on at the end of this method for the state that follows.
        GL11.glDisable(GL11.GL_LIGHTING);
        // Зелёный каркас хитбокса.
        GL11.glLineWidth(1.5f);
        GL11.glColor4f(0.3f, 1.0f, 0.3f, 0.9f);
        drawBoxOutline(halfW, height);

        // Жёлтая линия высоты ника.
        GL11.glColor4f(1.0f, 0.9f, 0.2f, 0.9f);
        GL11.glBegin(GL11.GL_LINES);
        // The name line extends 0.15 past each side of the box so it stays visible over the
        // vertical edges.
        GL11.glVertex3f(-halfW - 0.15f, nameY, 0.0f);
        GL11.glVertex3f(halfW + 0.15f, nameY, 0.0f);
        GL11.glEnd();

        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Рисует каркас AABB из 12 линий размеров
     * {@code (2 * halfWidth) × height × (2 * halfWidth)}
     * — low quad, high quad и 4 вертикали по углам.
     */
    private static void drawBoxOutline(float halfWidth, float height) {
        float hw = halfWidth;
        float h  = height;
        GL11.glBegin(GL11.GL_LINES);
        // 4 verticals (corner pillars).
        GL11.glVertex3f(-hw, 0.0f,   -hw); GL11.glVertex3f(-hw, h,    -hw);
        GL11.glVertex3f( hw, 0.0f,   -hw); GL11.glVertex3f( hw, h,    -hw);
        GL11.glVertex3f( hw, 0.0f,    hw); GL11.glVertex3f( hw, h,     hw);
        GL11.glVertex3f(-hw, 0.0f,    hw); GL11.glVertex3f(-hw, h,     hw);
        GL11.glEnd();
        // Floor + ceiling rings as LINE_LOOPs.
        drawRing(hw, 0.0f);
        drawRing(hw, h);
    }

    private static void drawRing(float halfWidth, float y) {
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex3f(-halfWidth, y, -halfWidth);
        GL11.glVertex3f( halfWidth, y, -halfWidth);
        GL11.glVertex3f( halfWidth, y,  halfWidth);
        GL11.glVertex3f(-halfWidth, y,  halfWidth);
        GL11.glEnd();
    }

    /** Разбирает текущий текст поля ввода {@code id} в значение float. Возвращает 0 для
     *  пустого поля и {@code fallback}, если поля нет или текст не является корректным float.
     *  Используется превью при покадровой отрисовке хитбокса, так пользователь видит то,
     *  что печатает. */
    private float liveFieldValue(int id, float fallback) {
        GuiNpcTextField field = getTextField(id);
        if (field == null) return fallback;
        try {
            // An empty field reads as 0, which drawHitboxIndicator treats as "use the default
            // size". A comma is turned into a dot so that "1,5" parses as 1.5. Any other
            // unparsable text keeps the last applied value, so the preview does not jump while the
            // user is typing.
            return field.isEmpty() ? 0f : Float.parseFloat(field.func_73781_b().replace(",", "."));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    // --- Форматирование / преобразование ползунка ---

    /** Форматирует float компактно: 1.0 -> "1", 1.234 -> "1.234". */
    private static String fmt(float v) {
        // Whole values print without ".0", e.g. 3.0 becomes "3" while 1.25 stays "1.25". The
        // comparison works because Math.round(float) returns an int, which is widened back to
        // float.
        if (v == Math.round(v)) return String.valueOf(Math.round(v));
        return String.valueOf(v);
    }

    /** Отображает float в [0,1] для {@code GuiNpcSlider.field_73751_j}. */
    private static float toSliderValue(float v) {
        float clamped = Math.max(RANGE_MIN, Math.min(RANGE_MAX, v));
        // Linear mapping of [-100..100] onto [0..1]. For example, -100 gives 0, 0 gives 0.5, 50
        // gives 0.75, and 250 is clamped to 100 and gives 1.
        return (clamped - RANGE_MIN) / (RANGE_MAX - RANGE_MIN);
    }

    /** Отображает значение {@code GuiNpcSlider.field_73751_j} из [0,1] в целое число диапазона. */
    private static float fromSliderValue(float sliderValue) {
        // The result is rounded to a whole number, so the slider can only produce integers. For
        // example, 0.753 gives -100 + 150.6 = 50.6, which rounds to 51. Fractional values can be
        // entered only through the text field.
        return Math.round(RANGE_MIN + sliderValue * (RANGE_MAX - RANGE_MIN));
    }

    // --- Прикладная логика ---

    /**
     * Записывает значение поля {@code id} (1=width, 2=height, 3=nameOffset) в
     * соответствующее поле display NPC. Поле ввода и слайдер синхронизирует
     * вызывающий код.
     */
    private void applyValue(int id, float value) {
        if (id == 1) npc.display.geckoHitboxWidth  = value;
        else if (id == 2) npc.display.geckoHitboxHeight = value;
        else if (id == 3) npc.display.geckoNameYOffset  = value;
    }

    // --- GuiTextfieldActionListener ---

    @Override
    public void unFocused(GuiNpcTextField textField) {
        String raw = textField.func_73781_b();
        float value;
        try {
            // The same parsing rules apply here, but unparsable text becomes 0 instead of the old
            // value. It is then written into display, so bad input resets the size to its default.
            value = textField.isEmpty() ? 0f : Float.parseFloat(raw.replace(",", "."));
        } catch (NumberFormatException ex) {
            System.out.println(TAG + " unFocused id=" + textField.id + " raw=\"" + raw
                    + "\" FAILED TO PARSE, defaulting to 0: " + ex);
            value = 0f;
        }
        // The field is rewritten in float form, so "2" shows as "2.0" and "1,5" shows as "1.5"
        // once focus leaves it.
        textField.func_73782_a(String.valueOf(value));
        applyValue(textField.id, value);
        // Синхронизируем парный слайдер, чтобы его ручка и подпись совпадали с полем.
        noppes.npcs.gui.utils.GuiNpcSlider s = getSlider(textField.id + 100);
        if (s != null) {
            // Values outside [-100..100] are clamped only for the knob. The field and display keep
            // the full value, e.g. 250 puts the knob at 1.0 while display holds 250.
            s.field_73751_j = toSliderValue(value);
            s.field_73744_e = fmt(value);
        }
        System.out.println(TAG + " unFocused id=" + textField.id + " raw=\"" + raw
                + "\" -> value=" + value
                + " | display now: width=" + npc.display.geckoHitboxWidth
                + " height=" + npc.display.geckoHitboxHeight
                + " nameOffset=" + npc.display.geckoNameYOffset);
    }

    // --- GuiSliderActionListener ---

    @Override
    public void mouseDragged(GuiNpcSlider slider) {
        // При перетаскивании обновляем только подпись и поле ввода; в display значение
        // попадает при отпускании. Id слайдеров 101..103 соответствуют полям 1..3.
        int id = slider.field_73741_f - 100;
        float value = fromSliderValue(slider.field_73751_j);
        slider.field_73744_e = fmt(value);
        GuiNpcTextField field = getTextField(id);
        if (field != null) field.func_73782_a(fmt(value));
    }

    @Override
    public void mousePressed(GuiNpcSlider slider) {}

    @Override
    public void mouseReleased(GuiNpcSlider slider) {
        int id = slider.field_73741_f - 100;
        // Only the release writes into display. mouseDragged updates just the labels, so the
        // preview shows dragged values only through the text field that was updated.
        float value = fromSliderValue(slider.field_73751_j);
        applyValue(id, value);
        slider.field_73744_e = fmt(value);
        GuiNpcTextField field = getTextField(id);
        if (field != null) field.func_73782_a(fmt(value));
        System.out.println(TAG + " mouseReleased slider id=" + id + " -> value=" + value
                + " | display now: width=" + npc.display.geckoHitboxWidth
                + " height=" + npc.display.geckoHitboxHeight
                + " nameOffset=" + npc.display.geckoNameYOffset);
    }

    // --- Кнопки ---

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        System.out.println(TAG + " actionPerformed id=" + guibutton.field_73741_f
                + " | BEFORE unfocus: display width=" + npc.display.geckoHitboxWidth
                + " height=" + npc.display.geckoHitboxHeight
                + " nameOffset=" + npc.display.geckoNameYOffset);
        if (guibutton.field_73741_f == 2) {
            // Focus is dropped before save so that a value still being typed goes through
            // unFocused into display before display is serialised.
            GuiNpcTextField.unfocus();
            save();
            NoppesUtil.openGUI(player, parent);
        }
        if (guibutton.field_73741_f == 4) {
            close();
        }
        // Открываем выбор анимации для соответствующего слота. Перед переходом снимаем
        // фокус с полей, чтобы введённые значения применились.
        if (guibutton.field_73741_f >= SLOT_ATTACK1 && guibutton.field_73741_f <= SLOT_IDLE) {
            // Dropping focus here applies pending text before the picker replaces this screen. The
            // picker gets this screen as both parent and listener, so onAnimationPicked writes
            // back into the same npc.display.
            GuiNpcTextField.unfocus();
            NoppesUtil.openGUI(player,
                    new GuiNpcGeckoAnimationPicker(npc, this, this,
                            guibutton.field_73741_f,
                            titleForSlot(guibutton.field_73741_f),
                            currentValueForSlot(guibutton.field_73741_f)));
        }
    }

    // --- Сохранение ---

    @Override
    public void close() {
        System.out.println(TAG + " close() called");
        // Применяем введённые в поля значения перед закрытием.
        noppes.npcs.gui.utils.GuiNpcTextField.unfocus();
        super.close();
    }

    @Override
    public void save() {
        // Отправляем полный display NBT; ColorHex берётся из текущего цвета NPC,
        // так как поля цвета на этом экране нет.
        NBTTagCompound tag = npc.display.writeToNBT(new NBTTagCompound());
        // writeToNBT output alone does not carry the colour under this key. Setting it from the
        // NPC keeps the colour unchanged when the display packet is applied.
        tag.func_74768_a("ColorHex", npc.getColorHex());
        System.out.println(TAG + " save() sending NBT: "
                + "GeckoHitboxWidth=" + tag.func_74760_g("GeckoHitboxWidth")
                + " GeckoHitboxHeight=" + tag.func_74760_g("GeckoHitboxHeight")
                + " GeckoNameYOffset=" + tag.func_74760_g("GeckoNameYOffset")
                + " | full tag=" + tag);
        NoppesUtil.sendData(EnumPacketType.MainmenuDisplaySave, tag);
    }
}
