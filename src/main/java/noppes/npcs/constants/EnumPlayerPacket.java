package noppes.npcs.constants;

/**
 * Packet types of the "CNPCsPlayer" channel (what any player, not only an editor, may send). The
 * ordinal is the first int of the packet.
 */
public enum EnumPlayerPacket {
    /**
     * Ordinal 0. Add new types after it so it keeps that value.
     */
    QuestAbandon
}
