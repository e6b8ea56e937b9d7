// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a mod packet: a channel name and bytes.
package net.minecraft.network.packet;

public class Packet250CustomPayload extends Packet {

    public String field_73630_a;
    public byte[] field_73629_c;

    public Packet250CustomPayload() {
    }

    /**
     * This stub stores no length field, unlike the host, which also records the data length.
     */
    public Packet250CustomPayload(String channel, byte[] data) {
        this.field_73630_a = channel;
        this.field_73629_c = data;
        if (data != null && data.length > 32767) throw new IllegalArgumentException("Payload may not be larger than 32k");
    }
}
