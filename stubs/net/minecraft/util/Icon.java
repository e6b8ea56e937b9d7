// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): an item or block icon in a texture atlas.
package net.minecraft.util;

public interface Icon {
}
