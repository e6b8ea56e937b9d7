package noppes.npcs;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.creativetab.CreativeTabs;

import noppes.npcs.items.ItemNpcSoulstoneEmpty;

/** The mod's items and its creative tab. */
public class CustomItems {

    public static CreativeTabs tab;
    /**
     * Stays null until load() runs in init. Pre-init must read ItemStartId first.
     */
    public static ItemNpcSoulstoneEmpty npcSoulstoneEmpty;

    /** After pre-init: the items take their ids from CustomNpcs.ItemStartId. */
    public static void load() {
        // The tab first: the items put themselves on it when they are made.
        tab = new CreativeTabs("cnpcs");
        // 26701 is rebased onto ItemStartId + 1 by the item.
        npcSoulstoneEmpty = new ItemNpcSoulstoneEmpty(26701);
        // This is the registry name the item is kept under. Renaming it registers a differently
        // named item.
        GameRegistry.registerItem(npcSoulstoneEmpty, "npcSoulstoneEmpty");
    }
}
