// Stand-in for Baubles: the mod object (on the client it listens for the bauble inventory sync).
package ru.zeydie.baubles;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import ru.zeydie.baubles.client.packets.PacketHandlerClient;

@Mod(modid = "Baubles", name = "Baubles", version = "1.0")
public class Baubles {
    public static final String CHANNEL = "Baubles";

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.instance().registerChannel(new PacketHandlerClient(), CHANNEL, Side.CLIENT);
    }
}
