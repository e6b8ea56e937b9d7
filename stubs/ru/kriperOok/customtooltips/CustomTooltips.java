// Stand-in for CustomTooltips: the mod object (tooltip levels and their border colours, as its config gives them) and its tooltip drawing.
package ru.kriperOok.customtooltips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;

@Mod(modid = "CustomTooltips", name = "CustomTooltips", version = "1.0")
public class CustomTooltips {
    /** The tooltip levels, in config order. */
    public List<String> c = new ArrayList<String>();
    /** The colours by key: level<N>_start_color, level<N>_end_color ("#RRGGBB"). */
    public Map<String, String> J = new HashMap<String, String>();

    public CustomTooltips() {
        c.add("1");
        J.put("level1_start_color", "#5000FF");
        J.put("level1_end_color", "#28007F");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(this);
    }

    /** Draws the tooltip of the event's stack beside the event's position. */
    @ForgeSubscribe
    public void onRenderTooltip(RenderTooltipEvent event) {
        Minecraft.func_71410_x().field_71466_p.func_78261_a(event.stack.toString(), event.x + 12, event.y - 12, -1);
    }
}
