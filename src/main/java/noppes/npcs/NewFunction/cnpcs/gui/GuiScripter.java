/*
 * Client screen that lists scripts from server data in eleven event tabs and lets the user pick a
 * set of them. Each script appears as its name plus a coloured ON or OFF mark, and two maps
 * convert between these labels and raw names. The scroll list and its selection persist across
 * re-initialisation, so switching tabs rebuilds buttons, list and labels but keeps the picks. The
 * saved selection from the data is applied once. Apply and Clear send raw names to the server.
 */
package noppes.npcs.NewFunction.cnpcs.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import noppes.npcs.NBTTags;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.gui.utils.GuiCustomScroll;
import noppes.npcs.gui.utils.GuiCustomScrollActionListener;
import noppes.npcs.gui.utils.GuiMenuTopButton;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;

// Скриптер: скрипты сгруппированы по вкладкам событий; выбранные имена
// отправляются на сервер пакетом ScripterApply.
public class GuiScripter extends GuiNPCInterface implements GuiCustomScrollActionListener {

    /**
     * The array index is the event id stored with each script and also sets each tab button's id
     * as 100 plus the index.
     */
    public static final String[] EVENT_NAMES = {
            "Init", "Update", "Interact", "Dialog", "Damaged",
            "Killed", "Attack", "Target", "Collide", "Kills", "DialogOption"
    };

    /**
     * Colour-coded suffixes appended to a name to build its display label, green for ON and gray
     * for OFF.
     */
    private static final String MARK_ON = " \u00a7a[ON]";
    private static final String MARK_OFF = " \u00a77[OFF]";

    // событие -> список меток вида "Name [ON]" (для отображения)
    private final Map<Integer, List<String>> byEvent = new LinkedHashMap<Integer, List<String>>();
    /**
     * A raw name that appears in more than one entry keeps the label of its last entry here.
     */
    private final Map<String, String> rawToDisplay = new HashMap<String, String>();
    private final Map<String, String> displayToRaw = new HashMap<String, String>();
    private GuiCustomScroll scroll;
    private int activeEvent = 0;
    /**
     * Labels to pre-select; applied only on the first init so later tab switches and resizes do
     * not overwrite the user's picks.
     */
    private final Set<String> initialSelection = new HashSet<String>();
    private boolean initialSelectionApplied = false;

    public static void open(NBTTagCompound data) {
        Minecraft.func_71410_x().func_71373_a(new GuiScripter(data));
    }

    public GuiScripter(NBTTagCompound data) {
        this.closeOnEsc = true;
        this.xSize = 340;
        this.ySize = 220;
        this.setBackground("menubg.png");

        for (int i = 0; i < EVENT_NAMES.length; i++) {
            this.byEvent.put(i, new ArrayList<String>());
        }
        // Null data leaves every tab empty; entries whose event falls outside 0 to 10 are skipped.
        NBTTagList scripts = data == null ? null : data.func_74761_m("Scripts");
        if (scripts != null) {
            for (int i = 0; i < scripts.func_74745_c(); i++) {
                NBTTagCompound tag = (NBTTagCompound) scripts.func_74743_b(i);
                int event = tag.func_74762_e("Event");
                if (event < 0 || event >= EVENT_NAMES.length) continue;
                String raw = tag.func_74779_i("Name");
                boolean active = tag.func_74767_n("Active");
                String display = raw + (active ? MARK_ON : MARK_OFF);
                this.byEvent.get(event).add(display);
                this.rawToDisplay.put(raw, display);
                this.displayToRaw.put(display, raw);
            }
        }
        // сохранённый выбор -> метки (берём актуальные метки с [ON]/[OFF])
        if (data != null) {
            // Saved names with no matching script are dropped, since only a known label can be
            // selected in the list.
            for (String raw : NBTTags.getStringList(data.func_74761_m("Selected"))) {
                String disp = this.rawToDisplay.get(raw);
                if (disp != null) this.initialSelection.add(disp);
            }
        }
        // открываем первую вкладку, где есть скрипты
        for (int i = 0; i < EVENT_NAMES.length; i++) {
            // If every tab is empty, activeEvent stays 0.
            if (!this.byEvent.get(i).isEmpty()) { this.activeEvent = i; break; }
        }
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Created once and reused so its selected set survives each re-init.
        if (this.scroll == null) {
            this.scroll = new GuiCustomScroll(this, 0, true);
            this.scroll.setSize(200, 150);
        }
        if (!this.initialSelectionApplied) {
            this.initialSelectionApplied = true;
            this.scroll.setSelectedList(new HashSet<String>(this.initialSelection));
        }
        this.scroll.guiLeft = this.guiLeft + 4;
        this.scroll.guiTop = this.guiTop + 26;
        this.scroll.setList(new ArrayList<String>(this.byEvent.get(this.activeEvent)));
        this.addScroll(this.scroll, this.field_73882_e);

        // вкладки событий — кнопками из класса вкладок мода
        GuiMenuTopButton prev = null;
        for (int i = 0; i < EVENT_NAMES.length; i++) {
            // Indices 0 to 5 form the first row and 6 to 10 the second; only 0 and 6 get absolute
            // positions, at guiTop -39 and -19, and each other tab is built from the previous
            // button.
            int row = i < 6 ? 0 : 1; // две строки
            GuiMenuTopButton b;
            if (i == 0 || i == 6) {
                b = new GuiMenuTopButton(100 + i, this.guiLeft + 4, this.guiTop + (-39) + row * 20, EVENT_NAMES[i]);
            } else {
                b = new GuiMenuTopButton(100 + i, prev, EVENT_NAMES[i]);
            }
            // Highlights the tab of the current event.
            b.active = i == this.activeEvent;
            this.addTopButton(b);
            prev = b;
        }

        this.addLabel(new GuiNpcLabel(0, "Скрипты: " + EVENT_NAMES[this.activeEvent],
                this.guiLeft + 4, this.guiTop + 12, 0xFFFFFF));
        // Shows the size of the scroll's whole selected set; customScrollClicked keeps it current.
        this.addLabel(new GuiNpcLabel(1, "Выбрано: " + this.scroll.getSelectedList().size(),
                this.guiLeft + 210, this.guiTop + 12, 0xFFFFFF));
        this.addLabel(new GuiNpcLabel(2, "ЛКМ по НПС - применить", this.guiLeft + 210, this.guiTop + 120, 0xAAAAAA));
        this.addLabel(new GuiNpcLabel(3, "isActive: true включит", this.guiLeft + 210, this.guiTop + 132, 0xAAAAAA));
        this.addLabel(new GuiNpcLabel(4, "скрипты у НПС", this.guiLeft + 210, this.guiTop + 144, 0xAAAAAA));

        this.addButton(new GuiNpcButton(1, this.guiLeft + 210, this.guiTop + 26, 120, 20, "Применить"));
        this.addButton(new GuiNpcButton(2, this.guiLeft + 210, this.guiTop + 49, 120, 20, "Снять выделение"));
        this.addButton(new GuiNpcButton(3, this.guiLeft + 210, this.guiTop + 72, 120, 20, "Закрыть"));
    }

    @Override
    protected void func_73875_a(GuiButton guibutton) {
        // Ids 100 to 110 are tab buttons: switching the event re-runs init to rebuild list, tabs
        // and labels.
        if (guibutton.field_73741_f >= 100 && guibutton.field_73741_f < 100 + EVENT_NAMES.length) {
            this.activeEvent = guibutton.field_73741_f - 100;
            this.func_73866_w_();
            return;
        }
        if (guibutton.field_73741_f == 1) {
            // Labels are mapped back to raw names before sending, then the screen closes.
            this.sendSelection(toRaw(this.scroll.getSelectedList()));
            this.close();
        } else if (guibutton.field_73741_f == 2) {
            // Clearing also sends an empty list, then re-inits so the count label reads 0.
            this.scroll.getSelectedList().clear();
            this.sendSelection(new ArrayList<String>());
            this.func_73866_w_();
        } else if (guibutton.field_73741_f == 3) {
            this.close();
        }
    }

    private List<String> toRaw(Collection<String> displays) {
        List<String> raw = new ArrayList<String>();
        for (String d : displays) {
            String r = this.displayToRaw.get(d);
            raw.add(r != null ? r : d); // метки сохранены как есть, если нет в карте
        }
        return raw;
    }

    private void sendSelection(List<String> names) {
        NBTTagCompound c = new NBTTagCompound();
        // The payload holds one string list under the Scripts key; it is empty after Clear.
        c.func_74782_a("Scripts", NBTTags.nbtStringList(names));
        NoppesUtil.sendData(EnumPacketType.ScripterApply, c);
    }

    @Override
    public void customScrollClicked(int i, int j, int k, GuiCustomScroll guiCustomScroll) {
        // Refreshes label 1, the selected count, after each click in the list.
        GuiNpcLabel l = this.getLabel(1);
        if (l != null) l.label = "Выбрано: " + this.scroll.getSelectedList().size();
    }

    @Override
    public void save() { }
}
