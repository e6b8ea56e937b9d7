package noppes.npcs.gui.utils;

/**
 * Экран, которому GuiNpcTextField сообщает о потере фокуса.
 */
public interface GuiTextfieldActionListener {
    /**
     * Called after a numeric field has been corrected, so getInteger returns the final value.
     */
    void unFocused(GuiNpcTextField textfield);
}
