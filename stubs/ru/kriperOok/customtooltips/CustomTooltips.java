// Stand-in for CustomTooltips: the mod object (tooltip levels and their border colours from its config) and its tooltip drawing.
package ru.kriperOok.customtooltips;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;

@Mod(modid = "CustomTooltips", name = "CustomTooltips", version = "1.0")
public class CustomTooltips {
    /** The tooltip levels, in config order. */
    public List<String> c = new ArrayList<String>();
    /** The colours by key: level<N>_start_color, level<N>_end_color ("#RRGGBB"). */
    public Map<String, String> J = new LinkedHashMap<String, String>();

    public CustomTooltips() {
        c.add("1");
        J.put("level1_start_color", "#5000FF");
        J.put("level1_end_color", "#28007F");
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        File file = event.getSuggestedConfigurationFile();
        Properties props = new Properties();
        if (file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                props.load(in);
            } catch (IOException e) {
                System.out.println("[CustomTooltips] cannot read " + file + ": " + e);
            } finally {
                close(in);
            }
            String levels = props.getProperty("levels");
            if (levels != null) {
                c.clear();
                for (String level : levels.split(",")) {
                    if (level.trim().length() > 0) {
                        c.add(level.trim());
                    }
                }
            }
            for (String key : props.stringPropertyNames()) {
                if (key.startsWith("level") && key.endsWith("_color")) {
                    J.put(key, props.getProperty(key).trim());
                }
            }
        } else {
            StringBuilder levels = new StringBuilder();
            for (String level : c) {
                levels.append(levels.length() > 0 ? "," : "").append(level);
            }
            props.setProperty("levels", levels.toString());
            for (Map.Entry<String, String> e : J.entrySet()) {
                props.setProperty(e.getKey(), e.getValue());
            }
            OutputStream out = null;
            try {
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                out = new FileOutputStream(file);
                props.store(out, "CustomTooltips");
            } catch (IOException e) {
                System.out.println("[CustomTooltips] cannot write " + file + ": " + e);
            } finally {
                close(out);
            }
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(this);
    }

    /** Draws the tooltip: background, a border in the first level's gradient, the item's name. */
    @ForgeSubscribe
    public void onRenderTooltip(RenderTooltipEvent event) {
        if (event.stack == null) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        FontRenderer font = mc.field_71466_p;
        String name = name(event.stack);
        int x = event.x + 12;
        int y = event.y - 12;
        int w = font.func_78256_a(name);
        int h = 8;
        int start = 0x505000FF;
        int end = 0x5028007F;
        if (!c.isEmpty()) {
            start = color(J.get("level" + c.get(0) + "_start_color"), start);
            end = color(J.get("level" + c.get(0) + "_end_color"), end);
        }
        Gui.func_73734_a(x - 3, y - 3, x + w + 3, y + h + 3, 0xF0100010);
        BORDER.gradient(x - 3, y - 3, x - 2, y + h + 3, start, end);
        BORDER.gradient(x + w + 2, y - 3, x + w + 3, y + h + 3, start, end);
        BORDER.gradient(x - 3, y - 3, x + w + 3, y - 2, start, start);
        BORDER.gradient(x - 3, y + h + 2, x + w + 3, y + h + 3, end, end);
        font.func_78261_a(name, x, y, 0xFFFFFFFF);
    }

    private static final Border BORDER = new Border();

    private static class Border extends Gui {
        void gradient(int x1, int y1, int x2, int y2, int top, int bottom) {
            func_73733_a(x1, y1, x2, y2, top, bottom);
        }
    }

    private static String name(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag != null && tag.func_74764_b("display") && tag.func_74775_l("display").func_74764_b("Name")) {
            return tag.func_74775_l("display").func_74779_i("Name");
        }
        Item item = stack.func_77973_b();
        String base = item == null ? "item" : item.getClass().getSimpleName();
        return base + " #" + stack.field_77993_c + (stack.field_77994_a > 1 ? " x" + stack.field_77994_a : "");
    }

    private static int color(String hex, int fallback) {
        if (hex == null) {
            return fallback;
        }
        String s = hex.replace("#", "").trim();
        try {
            return 0xFF000000 | Integer.parseInt(s.substring(0, Math.min(6, s.length())), 16);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
