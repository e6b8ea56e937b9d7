package noppes.npcs.constants;

/**
 * Screens the server opens through the mod's gui handler; the ordinal is the gui id.
 */
public enum EnumGuiType {
    /**
     * QuestItem is id 0 and WavesReward is id 1; both sides must agree.
     */
    QuestItem,
    WavesReward
}
