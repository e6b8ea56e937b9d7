// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): an entity movement packet (position deltas in 1/32 block, rotation in 1/256 turn).
package net.minecraft.network.packet;

public class Packet30Entity extends Packet {

    public int field_73554_a;
    public byte field_73552_b;
    public byte field_73553_c;
    public byte field_73550_d;

    public Packet30Entity() {
    }

    public Packet30Entity(int entityId) {
        this.field_73554_a = entityId;
    }
}
