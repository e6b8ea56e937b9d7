// Stand-in for the chat mod: its chat screen.
package ru.warmine.chat.client;

import net.minecraft.client.gui.GuiScreen;

public class ChatGui extends GuiScreen {
    public ChatGui() {
    }
}
