// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the game's start inside the launch class loader (client with a server world).
package net.minecraft.client.main;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;

public class Main {

    public static World clientWorld;
    public static World serverWorld;
    public static EntityPlayer serverPlayer;
    public static NetClientHandler netHandler;

    /** Coremods, the client and its worlds and players, the mods, then the client's network handler. */
    public static void start(String... modClassNames) {
        // (1) loading plugins named by -Dfml.coreMods.load: their transformers apply to every class loaded from now on
        String coreMods = System.getProperty("fml.coreMods.load", "");
        ClassLoader loader = Main.class.getClassLoader();
        for (String name : coreMods.split(",")) {
            name = name.trim();
            if (name.length() == 0) continue;
            IFMLLoadingPlugin plugin;
            try {
                plugin = (IFMLLoadingPlugin) Class.forName(name, true, loader).newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Could not load the loading plugin " + name, e);
            }
            // Only the transformer names are used here. FML also hands the plugin its data through
            // injectData and runs the plugin's setup class.
            String[] transformers = plugin.getASMTransformerClass();
            if (transformers == null) continue;
            for (String transformer : transformers) {
                if (loader instanceof LaunchClassLoader) {
                    ((LaunchClassLoader) loader).registerTransformer(transformer);
                } else {
                    System.out.println("Not in the launch class loader: transformer " + transformer + " not registered");
                }
            }
        }

        // (2) the client, its world and player; the server world and its player
        Minecraft mc = new Minecraft(854, 480);
        clientWorld = new World(true);
        serverWorld = new World(false);
        EntityPlayer player = new EntityPlayer(clientWorld, "Player");
        clientWorld.func_72838_d(player);
        mc.field_71439_g = player;
        mc.field_71441_e = clientWorld;
        serverPlayer = new EntityPlayer(serverWorld, "Player");
        serverWorld.func_72838_d(serverPlayer);

        // (3) the mods
        Loader.instance().loadMods(modClassNames);

        // (4) the client's network handler (loaded now, so the transformers apply to it)
        netHandler = new NetClientHandler(mc);
    }

    /** One client tick: every client tick handler's tickStart, the open screen's update, then every tickEnd. */
    public static void runClientTick() {
        EnumSet<TickType> type = EnumSet.of(TickType.CLIENT);
        List<ITickHandler> handlers = new ArrayList<ITickHandler>();
        for (ITickHandler handler : TickRegistry.getHandlers(Side.CLIENT)) {
            EnumSet<TickType> ticks = handler.ticks();
            if (ticks != null && ticks.contains(TickType.CLIENT)) handlers.add(handler);
        }
        for (ITickHandler handler : handlers) handler.tickStart(type);
        // the open screen's update, between the handlers' start and end as in the host's tick
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        if (screen != null) screen.func_73876_c();
        for (ITickHandler handler : handlers) handler.tickEnd(type);
    }

    /** One frame: the HUD (with its overlay events and the host's boss bar), then the open screen. */
    public static void renderFrame(int mouseX, int mouseY, float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution res = new ScaledResolution(mc.field_71474_y, mc.field_71443_c, mc.field_71440_d);
        if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(ElementType.ALL, res, partialTicks))) {
            if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(ElementType.BOSSHEALTH, res, partialTicks))) {
                // the host's own boss bar: shown while the counter lasts
                if (BossStatus.field_82827_c != null && BossStatus.field_82826_b > 0) {
                    // Only the countdown runs here. The host also draws the bar and the boss name
                    // at this step.
                    BossStatus.field_82826_b--;
                }
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(ElementType.BOSSHEALTH, res, partialTicks));
            }
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(ElementType.ALL, res, partialTicks));
        }
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73863_a(mouseX, mouseY, partialTicks);
        }
    }

    /**
     * The host's main reads its launch options and starts the game. This one calls start, runs
     * three client ticks and one frame, then prints what the mods registered.
     */
    public static void main(String[] args) throws Exception {
        start(args);
        for (int i = 0; i < 3; i++) runClientTick();
        renderFrame(0, 0, 0f);
        System.out.println("== Ran 3 client ticks and 1 HUD frame");

        System.out.println("== Mods");
        for (ModContainer mod : Loader.instance().getModList()) {
            System.out.println("  " + mod.getModId() + " (" + mod.getName() + " " + mod.getVersion() + ") "
                    + mod.getMod().getClass().getName());
        }
        System.out.println("== Class transformers");
        if (Main.class.getClassLoader() instanceof LaunchClassLoader) {
            for (IClassTransformer t : ((LaunchClassLoader) Main.class.getClassLoader()).getTransformers()) {
                System.out.println("  " + t.getClass().getName());
            }
        }
        System.out.println("== Event bus listeners");
        for (Object listener : MinecraftForge.EVENT_BUS.getListeners()) {
            System.out.println("  " + listener.getClass().getName());
        }
        printChannels("== Packet channels (client)", NetworkRegistry.instance().clientChannels);
        printChannels("== Packet channels (server)", NetworkRegistry.instance().serverChannels);
        System.out.println("== Gui handlers");
        for (Map.Entry<Object, IGuiHandler> e : NetworkRegistry.instance().guiHandlers.entrySet()) {
            System.out.println("  " + e.getKey().getClass().getName() + " -> " + e.getValue().getClass().getName());
        }
        System.out.println("== Tick handlers");
        for (Side side : Side.values()) {
            for (ITickHandler handler : TickRegistry.getHandlers(side)) {
                System.out.println("  " + side + " " + handler.getLabel() + " " + handler.ticks() + " "
                        + handler.getClass().getName());
            }
        }
        System.out.println("== Mod items");
        Map<Item, String> names = GameRegistry.getItemNames();
        for (int id = 4000; id < Item.field_77698_e.length; id++) {
            Item item = Item.field_77698_e[id];
            if (item != null) {
                System.out.println("  " + id + " " + item.getClass().getName()
                        + (names.containsKey(item) ? " \"" + names.get(item) + "\"" : ""));
            }
        }
        System.out.println("== Entities");
        for (Map.Entry<String, Class> e : EntityList.getMappings().entrySet()) {
            System.out.println("  " + e.getKey() + " " + e.getValue().getName());
        }
        System.out.println("== Entity renderers");
        for (Object o : RenderManager.field_78727_a.entityRenderMap.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            System.out.println("  " + ((Class) e.getKey()).getName() + " -> " + e.getValue().getClass().getName());
        }
        System.out.println("== Textures missing");
        for (ResourceLocation loc : Minecraft.func_71410_x().field_71446_o.missing) {
            System.out.println("  " + loc);
        }
    }

    private static void printChannels(String title, Map<String, List<IPacketHandler>> channels) {
        System.out.println(title);
        for (Map.Entry<String, List<IPacketHandler>> e : channels.entrySet()) {
            for (IPacketHandler handler : e.getValue()) {
                System.out.println("  " + e.getKey() + " -> " + handler.getClass().getName());
            }
        }
    }
}
