/*
 * Shows a list of the animations of the NPC's gecko model and passes the chosen animation name to
 * a listener. Setup collects animation keys from the model and turns each into a translated
 * display line. It also fills a map from each line back to its key and preselects the line whose
 * key equals currentValue. Select and double click call save, which resolves the selected line
 * through that map and calls the listener with slotId, then reopen the parent screen. Back reopens
 * the parent without calling the listener.
 */
package ru.mivatec.mods.customnpcs.geckolib.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.StatCollector;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NoppesUtil;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNPCStringSlot;
import noppes.npcs.gui.utils.GuiNpcButton;

import ru.mivatec.mods.customnpcs.geckolib.client.GeckoAnimationFix;

import software.bernie.geckolib3.core.builder.Animation;

public class GuiNpcGeckoAnimationPicker extends GuiNPCInterface {

    /**
     * Display line for clearing the choice; it maps to the empty string.
     */
    private static final String NONE_OPTION = "(нет / по умолчанию)";

    private final GuiScreen parent;
    private final GuiAnimationPickListener listener;
    private final int slotId;
    private final String currentValue;

    private GuiNPCStringSlot slot;

    // display -> original animation name
    private Map<String, String> displayToOriginal;

    public GuiNpcGeckoAnimationPicker(EntityNPCInterface npc,
                                      GuiScreen parent,
                                      GuiAnimationPickListener listener,
                                      int slotId,
                                      String screenTitle,
                                      String currentValue) {
        super(npc);
        this.drawDefaultBackground = false;
        this.title = screenTitle;

        this.parent = parent;
        this.listener = listener;
        this.slotId = slotId;
        this.currentValue = currentValue;
    }

    public void func_73866_w_() {
        super.func_73866_w_();

        // 1) достаём оригинальные имена анимаций модели
        List<String> original = new ArrayList<>();
        String modelName = npc.display.geckoModel;
        if (modelName != null && !modelName.isEmpty()) {
            Map<String, Animation> anims =
                    GeckoAnimationFix.getAnimations("npcs", modelName);

            // на всякий случай fallback
            if (anims == null || anims.isEmpty()) {
                // Tried only when the "npcs" lookup gives null or no entries.
                anims = GeckoAnimationFix.getAnimations("blocks", modelName);
            }

            if (anims != null && !anims.isEmpty()) {
                for (String key : anims.keySet()) {
                    if (key != null && !key.isEmpty()) {
                        original.add(key);
                    }
                }
            }
        }

        // 2) считаем, сколько раз встречается каждый "красивый" заголовок
        Map<String, Integer> translationCounts = new HashMap<>();
        for (String key : original) {
            String translated = StatCollector.func_74838_a(key);
            Integer n = translationCounts.get(translated);
            translationCounts.put(translated, (n == null ? 0 : n) + 1);
        }

        displayToOriginal = new HashMap<>();
        List<String> lines = new ArrayList<>();

        for (String key : original) {
            String translated = StatCollector.func_74838_a(key);
            String display = translated;

            // Never null, since the counts were built from the same keys. For example, if keys
            // "walk" and "walk_b" both translate to "Walk", the lines become "Walk (walk)" and
            // "Walk (walk_b)".
            if (translationCounts.get(translated) > 1) {
                display = translated + " (" + key + ")";
            }

            lines.add(display);
            displayToOriginal.put(display, key);
        }

        // Sorted before the none line is inserted, so that line always stays at the top.
        Collections.sort(lines);

        // 3) добавляем пункт "нет / по умолчанию" с пустым оригинальным значением
        lines.add(0, NONE_OPTION);
        displayToOriginal.put(NONE_OPTION, "");

        // 4) строим список
        slot = new GuiNPCStringSlot(new Vector<>(lines), this, npc, false, 18);
        slot.func_77220_a(4, 5);

        // 5) выставляем выбранный элемент по currentValue
        String selected = NONE_OPTION;
        // The none line maps to "", which never equals a non-empty currentValue. If no key
        // matches, the selection stays on the none line.
        if (currentValue != null && !currentValue.isEmpty()) {
            for (Map.Entry<String, String> entry : displayToOriginal.entrySet()) {
                if (currentValue.equals(entry.getValue())) {
                    selected = entry.getKey();
                    break;
                }
            }
        }
        slot.selected = selected;

        // 6) кнопки
        this.addButton(2, new GuiNpcButton(2,
                this.field_73880_f / 2 - 100,
                this.field_73881_g - 41,
                98,
                20,
                "gui.back"));

        this.addButton(4, new GuiNpcButton(4,
                this.field_73880_f / 2 + 2,
                this.field_73881_g - 41,
                98,
                20,
                "mco.template.button.select"));
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // нарисовать список
        slot.func_77211_a(mouseX, mouseY, partialTicks);

        // остальная отрисовка экрана
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    protected void func_73875_a(GuiButton btn) {
        if (btn.field_73741_f == 2) {
            // back
            NoppesUtil.openGUI(player, parent);
        } else if (btn.field_73741_f == 4) {
            // select
            save();
            // save runs first, so the listener already has the value when the parent reopens.
            NoppesUtil.openGUI(player, parent);
        }
    }

    /**
     * Двойной клик по слоту — тоже select.
     */
    public void doubleClicked() {
        save();
        NoppesUtil.openGUI(player, parent);
    }

    public void save() {
        String chosenDisplay = this.slot.selected;
        // An unknown selection or a missing map both end as "", the same value the none line
        // gives.
        String animationName = displayToOriginal != null
                ? displayToOriginal.get(chosenDisplay)
                : null;

        if (animationName == null) {
            animationName = "";
        }

        listener.onAnimationPicked(slotId, animationName);
    }
}
