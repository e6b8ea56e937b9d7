/*
 * Client half of the proxy: load registers the Warden renderer, the two HUD overlays, the client
 * receivers of two packet channels and the entity track fix tick handler. getClientGuiElement
 * builds the client screen for gui ids the server opens through GuiHandler, pairing it with the
 * same container type the server side makes.
 */
package noppes.npcs.client;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import noppes.npcs.CommonProxy;
import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NewFunction.cnpcs.entity.models.vanilla.ModelWarden;
import noppes.npcs.NewFunction.cnpcs.entity.vanilla.Warden;
import noppes.npcs.NewFunction.cnpcs.gui.GuiWavesReward;
import noppes.npcs.NoppesUtil;
import noppes.npcs.PacketHandlerClient;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.containers.ContainerWavesReward;
import noppes.npcs.core.EntityTrackFixTickHandler;
import noppes.npcs.events.BossHudOverlay;
import noppes.npcs.events.QuestTrackerOverlay;
import noppes.npcs.items.NpcStatsNetworkHandler;

public class ClientProxy extends CommonProxy {

    @Override
    public void load() {
        // 0.5 is the shadow size passed to RenderLiving.
        RenderingRegistry.registerEntityRenderingHandler(Warden.class, new RenderNpc(new ModelWarden(), 0.5f));

        MinecraftForge.EVENT_BUS.register(new BossHudOverlay());
        MinecraftForge.EVENT_BUS.register(new QuestTrackerOverlay());

        NetworkRegistry.instance().registerChannel(new NpcStatsNetworkHandler(), NpcStatsNetworkHandler.CHANNEL, Side.CLIENT);
        NetworkRegistry.instance().registerChannel(new PacketHandlerClient(), NoppesUtil.CHANNEL, Side.CLIENT);

        TickRegistry.registerTickHandler(new EntityTrackFixTickHandler(), Side.CLIENT);
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        if (id == EnumGuiType.WavesReward.ordinal()) {
            // x carries the NPC's entity id, not a coordinate; y and z are not used here.
            Entity entity = world.func_73045_a(x);
            // If the entity is not loaded on the client or is not an NPC, the screen still opens
            // with a null NPC.
            EntityNPCInterface npc = entity instanceof EntityNPCInterface ? (EntityNPCInterface) entity : null;
            return new GuiWavesReward(npc, new ContainerWavesReward(player));
        }
        return null;
    }

    /** An NPC drawn with a fixed model and the texture its display names. */
    public static class RenderNpc extends RenderLiving {

        public RenderNpc(ModelBase model, float shadowSize) {
            super(model, shadowSize);
        }

        @Override
        protected ResourceLocation func_110775_a(Entity entity) {
            // The texture string goes into ResourceLocation as given, so it must be a valid
            // resource path; the cast assumes this renderer is bound only to NPC classes.
            return new ResourceLocation(((EntityNPCInterface) entity).display.texture);
        }
    }
}
