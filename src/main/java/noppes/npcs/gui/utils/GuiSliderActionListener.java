package noppes.npcs.gui.utils;

/**
 * Экран, которому GuiNpcSlider сообщает о перетаскивании, нажатии и отпускании.
 */
public interface GuiSliderActionListener {
    /**
     * Called on each drag step while the slider is being dragged.
     */
    void mouseDragged(GuiNpcSlider slider);

    /**
     * Called only for presses the host accepted.
     */
    void mousePressed(GuiNpcSlider slider);

    /**
     * Called after the host has handled the release.
     */
    void mouseReleased(GuiNpcSlider slider);
}
