/*
 * Callback that receives the animation name picked for a slot.
 */
package ru.mivatec.mods.customnpcs.geckolib.client.gui;

public interface GuiAnimationPickListener {
    void onAnimationPicked(int slotId, String animationName);
}
