// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the option a slider can be bound to.
package net.minecraft.client.settings;

/**
 * Has no constants here, unlike the host's enum.
 */
public enum EnumOptions {
}
