/*
 * Draws a scrollable column of strings in 14 px rows inside a panel at guiLeft/guiTop, with a 4 px
 * inner margin. A drag-only scroll bar appears when the rows overflow the inner height. The owning
 * screen sets the position and size, hands over a list, and forwards draw and click calls. A click
 * maps mouse y plus scrollY to a row. The parent acts as listener only when it implements
 * GuiCustomScrollActionListener. Single selection stores a row index; multiple selection stores
 * the row strings, so equal strings toggle together.
 */
package noppes.npcs.gui.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * Список строк с прокруткой. Клик по строке выбирает её (selected) и вызывает
 * customScrollClicked у экрана. Со множественным выбором клик добавляет строку в набор
 * выбранных или убирает её оттуда. setList сортирует строки, setUnsortedList оставляет
 * порядок как есть.
 */
public class GuiCustomScroll extends GuiScreen {

    private static final int ROW_HEIGHT = 14;
    private static final int BAR_WIDTH = 6;

    public int id;
    public int guiLeft = 0;
    public int guiTop = 0;
    /**
     * Row index in single mode, -1 for none. setList does not reset it, so the owner must remap it
     * after changing the list.
     */
    public int selected = -1;

    private int xSize = 176;
    private int ySize = 159;
    private List<String> list = new ArrayList<String>();
    /**
     * Multiple-selection state keyed by string, so it survives re-sorting; duplicate strings share
     * one entry.
     */
    private HashSet<String> selectedList = new HashSet<String>();
    private final boolean multipleSelection;
    private final GuiCustomScrollActionListener listener;

    /**
     * The list height, scroll offset, its maximum and the thumb length are derived in setSize and
     * are recomputed whenever the list or size changes.
     */
    private int listHeight;
    private int scrollY;
    private int maxScrollY;
    private int scrollHeight;
    private boolean isScrolling;

    public GuiCustomScroll(GuiScreen parent, int id) {
        this(parent, id, false);
    }

    public GuiCustomScroll(GuiScreen parent, int id, boolean multipleSelection) {
        this.id = id;
        this.multipleSelection = multipleSelection;
        this.listener = parent instanceof GuiCustomScrollActionListener ? (GuiCustomScrollActionListener) parent : null;
    }

    public void setSize(int width, int height) {
        this.xSize = width;
        this.ySize = height;
        // Worked example: 20 rows of 14 px give listHeight 280. At height 170 the inner area is
        // 162, so the thumb is max(8, 162*162/280) = 93 px and maxScrollY is 280-162 = 118.
        this.listHeight = ROW_HEIGHT * this.list.size();
        int inner = this.ySize - 8;
        this.scrollHeight = this.listHeight > inner ? Math.max(8, inner * inner / this.listHeight) : inner;
        this.maxScrollY = Math.max(0, this.listHeight - inner);
        // The clamp keeps the view valid when the list shrinks or the panel grows.
        if (this.scrollY > this.maxScrollY) {
            this.scrollY = this.maxScrollY;
        }
    }

    public void setList(List<String> list) {
        // Sorts the caller's list in place, so the caller sees the new order too; setUnsortedList
        // leaves it as given.
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        this.list = list;
        setSize(this.xSize, this.ySize);
    }

    public void setUnsortedList(List<String> list) {
        this.list = list;
        setSize(this.xSize, this.ySize);
    }

    public HashSet<String> getSelectedList() {
        return this.selectedList;
    }

    public void setSelectedList(HashSet<String> selectedList) {
        this.selectedList = selectedList;
    }

    private boolean hasScrollBar() {
        return this.listHeight > this.ySize - 8;
    }

    /** Номер строки под мышью или -1. */
    private int rowAt(int mouseX, int mouseY) {
        int x = mouseX - this.guiLeft;
        int y = mouseY - this.guiTop;
        // The clickable width leaves out the 4 px margin and, while the bar is shown, the bar and
        // its gap as well.
        int right = this.xSize - (hasScrollBar() ? BAR_WIDTH + 6 : 4);
        if (x < 4 || x >= right || y < 4 || y >= this.ySize - 4) {
            return -1;
        }
        // Content y is mouse y minus the 4 px margin plus scrollY. For example, a relative y of 40
        // with scrollY 28 gives (36+28)/14 = row 4.
        int row = (y - 4 + this.scrollY) / ROW_HEIGHT;
        return row >= 0 && row < this.list.size() ? row : -1;
    }

    private boolean isSelected(int row) {
        if (this.multipleSelection) {
            return this.selectedList.contains(this.list.get(row));
        }
        return row == this.selected;
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int button) {
        if (button != 0) {
            return;
        }
        int row = rowAt(mouseX, mouseY);
        if (row < 0) {
            return;
        }
        if (this.multipleSelection) {
            String value = this.list.get(row);
            // remove returns false when the string is absent, so a single click toggles it in or
            // out.
            if (!this.selectedList.remove(value)) {
                this.selectedList.add(value);
            }
        } else {
            this.selected = row;
        }
        if (this.listener != null) {
            // The listener hears every left click on a row, even a click on the row already
            // selected.
            this.listener.customScrollClicked(mouseX, mouseY, button, this);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_73734_a(this.guiLeft, this.guiTop, this.guiLeft + this.xSize, this.guiTop + this.ySize, 0xC0101010);
        if (hasScrollBar()) {
            // Dragging is polled each frame from the live mouse state, not from click events.
            dragScrollBar(mouseX, mouseY);
            drawScrollBar();
        }
        int hover = rowAt(mouseX, mouseY);
        int right = this.guiLeft + this.xSize - (hasScrollBar() ? BAR_WIDTH + 6 : 4);
        for (int row = 0; row < this.list.size(); row++) {
            int top = this.guiTop + 4 + row * ROW_HEIGHT - this.scrollY;
            // Строки, не целиком попавшие в окно списка, не рисуются.
            if (top < this.guiTop + 4 || top + ROW_HEIGHT > this.guiTop + this.ySize - 4) {
                continue;
            }
            String text = this.list.get(row);
            int color = 0xFFFFFF;
            if (isSelected(row)) {
                // A selected row gets a grey frame, a black fill and yellow text; hovering only
                // turns the text green.
                func_73734_a(this.guiLeft + 3, top, right, top + ROW_HEIGHT, 0xFF808080);
                func_73734_a(this.guiLeft + 4, top + 1, right - 1, top + ROW_HEIGHT - 1, 0xFF000000);
                color = 0xFFFF00;
            } else if (row == hover) {
                color = 0x00FF00;
            }
            font().func_78276_b(text, this.guiLeft + 6, top + 3, color);
        }
    }

    private FontRenderer font() {
        // Falls back to the client's font when this scroll was never given one through addScroll.
        return this.field_73886_k != null ? this.field_73886_k : Minecraft.func_71410_x().field_71466_p;
    }

    private void dragScrollBar(int mouseX, int mouseY) {
        int barLeft = this.guiLeft + this.xSize - BAR_WIDTH - 3;
        // Pressing inside the bar track starts a drag. The drag goes on while the button is held,
        // even outside the track, and stops when it is released.
        if (Mouse.isButtonDown(0)) {
            if (mouseX >= barLeft && mouseX < barLeft + BAR_WIDTH
                    && mouseY >= this.guiTop + 4 && mouseY < this.guiTop + this.ySize - 4) {
                this.isScrolling = true;
            }
        } else {
            this.isScrolling = false;
        }
        if (this.isScrolling) {
            int inner = this.ySize - 8;
            // Centres the thumb on the mouse, then maps thumb travel 0..range linearly onto
            // 0..maxScrollY. With range 69 and maxScrollY 118, pos 30 gives 30*118/69 = 51.
            int pos = mouseY - this.guiTop - 4 - this.scrollHeight / 2;
            int range = inner - this.scrollHeight;
            // range <= 0 means the thumb fills the track; that case skips the division.
            this.scrollY = range <= 0 ? 0 : pos * this.maxScrollY / range;
            if (this.scrollY < 0) {
                this.scrollY = 0;
            }
            if (this.scrollY > this.maxScrollY) {
                this.scrollY = this.maxScrollY;
            }
        }
    }

    private void drawScrollBar() {
        int barLeft = this.guiLeft + this.xSize - BAR_WIDTH - 3;
        int inner = this.ySize - 8;
        int range = inner - this.scrollHeight;
        // The inverse of the drag mapping. A maxScrollY of 0 would divide by zero, so the thumb
        // then stays at the top.
        int thumbTop = this.guiTop + 4 + (this.maxScrollY == 0 ? 0 : this.scrollY * range / this.maxScrollY);
        func_73734_a(barLeft, this.guiTop + 4, barLeft + BAR_WIDTH, this.guiTop + this.ySize - 4, 0xFF000000);
        func_73734_a(barLeft, thumbTop, barLeft + BAR_WIDTH, thumbTop + this.scrollHeight, 0xFF8B8B8B);
    }
}
