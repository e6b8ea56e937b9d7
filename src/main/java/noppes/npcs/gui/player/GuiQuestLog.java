/*
 * Lists the keys of the quest-text map in a QuestLogData. The player can pick one key, toggle its
 * HUD tracking or open a delete confirmation screen. The selection is kept as the key string, not
 * as a row index. Every click or toggle rebuilds the whole screen through func_73866_w_, which
 * re-reads the keys, lets the scroll re-sort them and finds the selected key again. Each key is
 * split at its first ':' into a category and a quest name. save() is empty, so closing sends
 * nothing.
 */
package noppes.npcs.gui.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;

import noppes.npcs.QuestLogData;
import noppes.npcs.gui.utils.GuiCustomScroll;
import noppes.npcs.gui.utils.GuiCustomScrollActionListener;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;

/**
 * Журнал квестов игрока: список взятых квестов ("категория:квест"), отслеживание
 * выбранного квеста на HUD и его удаление через окно подтверждения.
 */
public class GuiQuestLog extends GuiNPCInterface implements GuiCustomScrollActionListener {

    private final QuestLogData data;
    private GuiCustomScroll scroll;
    // Строки списка в порядке показа (setList сортирует их на месте).
    private List<String> rows = new ArrayList<String>();
    /**
     * Selected key, or null when nothing is selected. It survives rebuilds because it is a string;
     * the row index changes when the list is re-sorted.
     */
    private String selectedKey;

    public GuiQuestLog(QuestLogData data) {
        this.data = data;
        // Трекер квестов на HUD читает последние данные журнала.
        if (data != null) {
            TrackedQuests.lastData = data;
        }
        this.title = "Журнал квестов";
        this.closeOnEsc = true;
        this.xSize = 300;
        this.ySize = 180;
        setBackground("menubg.png");
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The scroll is created once and reused, so its scroll position survives rebuilds. The
        // base init clears the scroll map, so the scroll is added again further down on every
        // rebuild.
        if (this.scroll == null) {
            this.scroll = new GuiCustomScroll(this, 0);
            this.scroll.setSize(180, 170);
        }
        // Builds a fresh list each time. setList sorts it in place without case, so rows and the
        // scroll always share one order.
        this.rows = questKeys();
        this.scroll.guiLeft = this.guiLeft + 5;
        this.scroll.guiTop = this.guiTop + 5;
        this.scroll.setList(this.rows);
        // Maps the kept key back to its new row. If the key is gone, for example after a deletion,
        // indexOf gives -1 and the selection is dropped.
        this.scroll.selected = this.selectedKey == null ? -1 : this.rows.indexOf(this.selectedKey);
        if (this.scroll.selected < 0) {
            this.selectedKey = null;
        }
        addScroll(this.scroll, this.field_73882_e);

        int right = this.guiLeft + 190;
        String category = category(this.selectedKey);
        String quest = quest(this.selectedKey);
        addLabel(new GuiNpcLabel(0, "Категория: " + (category == null ? "-" : category), right, this.guiTop + 8, 0x404040));
        addLabel(new GuiNpcLabel(1, "Квест: " + (quest == null ? "-" : quest), right, this.guiTop + 20, 0x404040));

        // The button label follows the current tracking state of the selected category and quest.
        boolean tracked = this.selectedKey != null && TrackedQuests.isTracked(category, quest);
        GuiNpcButton track = new GuiNpcButton(1, right, this.guiTop + 36, 104, 20, tracked ? "Не отслеживать" : "Отслеживать");
        // Track and delete stay disabled while no key is selected.
        track.field_73742_g = this.selectedKey != null;
        addButton(track);
        GuiNpcButton delete = new GuiNpcButton(2, right, this.guiTop + 58, 104, 20, "Удалить");
        delete.field_73742_g = this.selectedKey != null;
        addButton(delete);
        addButton(new GuiNpcButton(3, right, this.guiTop + 154, 104, 20, "Закрыть"));
    }

    private List<String> questKeys() {
        List<String> keys = new ArrayList<String>();
        if (this.data != null) {
            for (String key : this.data.questText.keySet()) {
                keys.add(key);
            }
        }
        return keys;
    }

    private static String category(String key) {
        if (key == null) {
            return null;
        }
        int split = key.indexOf(':');
        // A key without ':' gives an empty category, so "foo" gives category "" and quest "foo".
        // Only the first ':' splits, so "a:b:c" gives "a" and "b:c".
        return split < 0 ? "" : key.substring(0, split);
    }

    private static String quest(String key) {
        if (key == null) {
            return null;
        }
        int split = key.indexOf(':');
        return split < 0 ? key : key.substring(split + 1);
    }

    @Override
    public void customScrollClicked(int mouseX, int mouseY, int button, GuiCustomScroll scroll) {
        // The bounds check keeps a stale index from throwing. The rebuild afterwards makes the
        // labels and buttons match the new selection.
        this.selectedKey = scroll.selected >= 0 && scroll.selected < this.rows.size() ? this.rows.get(scroll.selected) : null;
        func_73866_w_();
    }

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        if (guibutton.field_73741_f == 1 && this.selectedKey != null) {
            TrackedQuests.toggle(category(this.selectedKey), quest(this.selectedKey));
            func_73866_w_();
        } else if (guibutton.field_73741_f == 2 && this.selectedKey != null) {
            // Deletion is handed to GuiQuestDeleteConfirm, which receives this screen and the
            // split key.
            mc().func_71373_a(new GuiQuestDeleteConfirm(this, category(this.selectedKey), quest(this.selectedKey)));
        } else if (guibutton.field_73741_f == 3) {
            close();
        }
    }

    @Override
    public void save() {
    }
}
