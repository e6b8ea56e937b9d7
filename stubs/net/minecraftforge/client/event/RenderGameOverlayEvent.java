// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the HUD events around each overlay element (Pre can be canceled to skip the host's drawing).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.event.Event;

public class RenderGameOverlayEvent extends Event {

    public static enum ElementType {
        /**
         * Only two element types exist here; Forge's enum has many more, such as CROSSHAIRS and
         * HOTBAR.
         */
        ALL, BOSSHEALTH
    }

    public final ElementType type;
    public final ScaledResolution resolution;
    public final float partialTicks;

    public RenderGameOverlayEvent(ElementType type, ScaledResolution resolution, float partialTicks) {
        this.type = type;
        this.resolution = resolution;
        this.partialTicks = partialTicks;
    }

    /** Before an element is drawn; canceling skips the host's drawing of it. */
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(ElementType type, ScaledResolution resolution, float partialTicks) {
            super(type, resolution, partialTicks);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /** After an element was drawn. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type, ScaledResolution resolution, float partialTicks) {
            super(type, resolution, partialTicks);
        }
    }
}
