package noppes.npcs.gui.utils;

/**
 * Экран, которому GuiCustomScroll сообщает о клике по строке списка.
 */
public interface GuiCustomScrollActionListener {
    /**
     * This is called after the selection has changed, so selected or getSelectedList() already
     * holds the new state.
     */
    void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiCustomScroll scroll);
}
