package noppes.npcs.constants;

/**
 * Objective types of a quest. GuiNpcQuestObjectives maps its labels by ordinal, so the order is
 * fixed.
 */
public enum EnumQuestType {
    /**
     * Item is ordinal 0 and the default; Quest saves these ordinals.
     */
    Item,
    Dialog,
    Kill,
    DamageMob,
    Location,
    QuestBreakBlock
}
