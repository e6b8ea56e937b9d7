// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): holds the main event bus.
package net.minecraftforge.common;

import net.minecraftforge.event.EventBus;

public class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();
}
