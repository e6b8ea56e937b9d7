/*
 * Checks that the launched host holds every registration the mod makes at start-up. It runs one
 * client tick and one frame, then looks at the loaded mods, the class transformers, the event bus
 * listeners, and the network channels and GUI handler. It also checks the tick handlers, the item
 * table, the entity and renderer maps, and the textures that failed to load.
 */
package noppes.npcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraftforge.common.MinecraftForge;

import noppes.npcs.NewFunction.cnpcs.entity.vanilla.Warden;
import noppes.npcs.NewFunction.cnpcs.gui.GuiWavesReward;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.containers.ContainerWavesReward;
import noppes.npcs.core.EntityTrackFixTickHandler;
import noppes.npcs.core.EntityTrackFixTransformer;
import noppes.npcs.events.BossHudOverlay;
import noppes.npcs.events.QuestTrackerOverlay;
import noppes.npcs.items.ItemNpcSoulstoneEmpty;
import noppes.npcs.items.NpcStatsNetworkHandler;

import org.junit.Test;
import org.junit.runner.RunWith;

import ru.mivatec.mods.customnpcs.geckolib.entity.EntityNpcGecko;

@RunWith(LaunchRunner.class)
public class StartTest {

    @Test
    public void theLaunchedHostHoldsTheModsRegistrations() {
        // One tick and one frame run first so the tick- and render-time registrations have
        // happened, and a missing texture would already have shown up.
        Main.runClientTick();
        Main.renderFrame(0, 0, 0f);

        assertTrue(Loader.isModLoaded("customnpcs"));
        List<Class<?>> transformers = new ArrayList<Class<?>>();
        // Collects the transformer classes from the class loader that loaded the host.
        for (IClassTransformer t : ((LaunchClassLoader) Main.class.getClassLoader()).getTransformers()) {
            transformers.add(t.getClass());
        }
        assertTrue(transformers.contains(EntityTrackFixTransformer.class));

        List<Class<?>> listeners = new ArrayList<Class<?>>();
        for (Object o : MinecraftForge.EVENT_BUS.getListeners()) listeners.add(o.getClass());
        assertTrue(listeners.contains(BossHudOverlay.class));
        assertTrue(listeners.contains(QuestTrackerOverlay.class));

        NetworkRegistry net = NetworkRegistry.instance();
        // The first handler on each client channel must be the mod's own: NpcStats and the mod's
        // main channel.
        assertTrue(net.clientChannels.get("NpcStats").get(0) instanceof NpcStatsNetworkHandler);
        assertTrue(net.clientChannels.get(NoppesUtil.CHANNEL).get(0) instanceof PacketHandlerClient);
        int gui = EnumGuiType.WavesReward.ordinal();
        Object handler = net.guiHandlers.get(CustomNpcs.instance);
        // The same gui id must build the reward container on the server side and the reward screen
        // on the client side.
        assertTrue(((GuiHandler) handler).getServerGuiElement(gui, Main.serverPlayer, Main.serverWorld, 0, 0, 0)
                instanceof ContainerWavesReward);
        assertTrue(CustomNpcs.proxy.getClientGuiElement(gui, Minecraft.func_71410_x().field_71439_g,
                Main.clientWorld, 0, 0, 0) instanceof GuiWavesReward);

        boolean tick = false;
        // Passes if any client tick handler is an EntityTrackFixTickHandler.
        for (ITickHandler h : TickRegistry.getHandlers(Side.CLIENT)) tick |= h instanceof EntityTrackFixTickHandler;
        assertTrue(tick);

        // Items sit in the table at 256 plus their constructor id, so this slot holds the item
        // built with ItemStartId + 1.
        assertTrue(Item.field_77698_e[256 + CustomNpcs.ItemStartId + 1] instanceof ItemNpcSoulstoneEmpty);
        assertEquals(Warden.class, EntityList.getMappings().get("customnpcs.Warden"));
        assertEquals(EntityNpcGecko.class, EntityList.getMappings().get("customnpcs.NpcGecko"));
        assertTrue(RenderManager.field_78727_a.entityRenderMap.containsKey(Warden.class));
        // The texture manager must have recorded no missing textures after the rendered frame.
        assertTrue(Minecraft.func_71410_x().field_71446_o.missing.isEmpty());
    }
}
