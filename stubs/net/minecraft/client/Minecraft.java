// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the client object (screens, font, textures, sound, player, world).
package net.minecraft.client;

import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * The last client constructed is the one func_71410_x returns.
 */
public class Minecraft {
    private static Minecraft instance;

    public int field_71443_c;
    public int field_71440_d;
    public GameSettings field_71474_y;
    public FontRenderer field_71466_p;
    public TextureManager field_71446_o;
    public SoundManager field_71416_A;
    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;

    public Minecraft(int displayWidth, int displayHeight) {
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        this.field_71474_y = new GameSettings();
        this.field_71466_p = new FontRenderer();
        this.field_71446_o = new TextureManager();
        this.field_71416_A = new SoundManager();
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** Shows a screen (null closes the current one). */
    public void func_71373_a(GuiScreen screen) {
        GuiScreen old = this.field_71462_r;
        if (old != null) {
            old.func_73874_b();
        }
        // Null just clears the screen here, whereas the real game opens the main menu instead when
        // no world is loaded.
        this.field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(field_71474_y, field_71443_c, field_71440_d);
            screen.func_73872_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }
}
