// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the chat screen.
package net.minecraft.client.gui;

/**
 * Has no input field, unlike the game's chat screen.
 */
public class GuiChat extends GuiScreen {
    public GuiChat() {
    }
}
