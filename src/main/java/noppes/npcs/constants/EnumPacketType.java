package noppes.npcs.constants;

/**
 * Packet types of the "CNPCs" channel. The ordinal is the first int of every packet, both
 * ways, so the order must not change between client and server.
 */
public enum EnumPacketType {
    // client -> server
    NpcSave,
    MainmenuDisplaySave,
    QuestOpenGui,
    QuestCategoryColor,
    ScripterApply,
    WavesSave,
    WavesAction,

    // server -> client
    ScripterOpen,
    /**
     * New server-to-client types go at the end so the earlier ordinals stay the same.
     */
    WavesOpen,
    WavesNpcPreview
}
