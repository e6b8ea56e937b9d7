// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the client's network handler (entity movement packets).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.network.packet.Packet30Entity;

public class NetClientHandler {
    private final Minecraft mc;

    public NetClientHandler(Minecraft mc) {
        this.mc = mc;
    }

    /** Moves the client-world entity with the packet's id by the packet's deltas (1/32 block). */
    public void func_72482_a(Packet30Entity packet) {
        if (mc.field_71441_e == null) {
            return;
        }
        Entity entity = mc.field_71441_e.func_73045_a(packet.field_73554_a);
        if (entity == null) {
            return;
        }
        double x = entity.field_70165_t + packet.field_73552_b / 32.0D;
        double y = entity.field_70163_u + packet.field_73553_c / 32.0D;
        double z = entity.field_70161_v + packet.field_73550_d / 32.0D;
        // Moves at once and ignores rotation; the game interpolates over ticks.
        entity.func_70107_b(x, y, z);
    }
}
