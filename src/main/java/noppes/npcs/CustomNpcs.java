/*
 * Mod entry point: preInit reads the first item id from the configuration file, and init then
 * creates the items, registers the two NPC entity types and the gui handler, and ends with the
 * side's proxy. ItemStartId has to be read in preInit, before CustomItems.load runs in init,
 * because the items take their ids from it.
 */
package noppes.npcs;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;

import net.minecraft.entity.Entity;
import net.minecraftforge.common.Configuration;

import noppes.npcs.NewFunction.cnpcs.entity.vanilla.Warden;

import ru.mivatec.mods.customnpcs.geckolib.entity.EntityNpcGecko;

@Mod(modid = CustomNpcs.MODID, name = CustomNpcs.MODID, version = "1.6.4")
public class CustomNpcs {

    public static final String MODID = "customnpcs";

    @Mod.Instance
    public static CustomNpcs instance;

    @SidedProxy(clientSide = "noppes.npcs.client.ClientProxy", serverSide = "noppes.npcs.CommonProxy")
    public static CommonProxy proxy;

    /** First item id of the mod's items (configuration "ItemStartId"). */
    public static int ItemStartId = 4000;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        // A missing key is created with 4000, and the save below writes it to the file, so the
        // file lists ItemStartId after the first run.
        ItemStartId = config.get("general", "ItemStartId", 4000).getInt();
        config.save();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        CustomItems.load();

        // 100 and 101 are this mod's own entity ids, and each must stay unique within the mod.
        registerNpc(Warden.class, "Warden", 100);
        registerNpc(EntityNpcGecko.class, "NpcGecko", 101);

        NetworkRegistry.instance().registerGuiHandler(this, new GuiHandler());

        // On the client this is ClientProxy.load; on a dedicated server CommonProxy.load does
        // nothing.
        proxy.load();
    }

    /** Ids are the mod's own entity ids; the names become "customnpcs.&lt;name&gt;" in EntityList. */
    private void registerNpc(Class<? extends Entity> cl, String name, int id) {
        // Tracking range is 64 blocks, with position updates every 3 ticks and velocity updates
        // sent.
        EntityRegistry.registerModEntity(cl, name, id, this, 64, 3, true);
    }
}
