// Stand-in for Baubles: the mod object (reads which items are backpacks, listens for the inventory sync on the client).
package ru.zeydie.baubles;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.Configuration;

import ru.zeydie.baubles.client.packets.PacketHandlerClient;
import ru.zeydie.baubles.commons.util.BackpackConfig;
import ru.zeydie.baubles.commons.util.BackpackSize;

@Mod(modid = "Baubles", name = "Baubles", version = "1.0")
public class Baubles {
    public static final String CHANNEL = "Baubles";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The configuration names, per backpack size, the item id that is a backpack of that size (-1: none).
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        for (BackpackSize size : BackpackSize.values()) {
            int itemId = config.get("backpacks", size.getId(), -1).getInt();
            if (itemId >= 0) {
                BackpackConfig.register(itemId, size);
            }
        }
        config.save();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.instance().registerChannel(new PacketHandlerClient(), CHANNEL, Side.CLIENT);
    }
}
