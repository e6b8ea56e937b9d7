package noppes.npcs.controllers;

import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.constants.EnumQuestType;
import noppes.npcs.quests.QuestBreakBlock;
import noppes.npcs.quests.QuestDamage;
import noppes.npcs.quests.QuestDialog;
import noppes.npcs.quests.QuestInterface;
import noppes.npcs.quests.QuestItem;
import noppes.npcs.quests.QuestKill;
import noppes.npcs.quests.QuestLocation;

/**
 * A quest's objectives: one main objective and up to three extra ones. The quest is complete when
 * all of them are.
 */
public class Quest {

    /**
     * Rows 0..2 index extraTypes, extraInterfaces and the "ExtraType"/"ExtraQuest" keys.
     */
    public static final int EXTRA_COUNT = 3;

    public EnumQuestType type = EnumQuestType.Item;
    public QuestInterface questInterface = new QuestItem();

    /** null = no extra objective in that row. */
    public EnumQuestType[] extraTypes = new EnumQuestType[EXTRA_COUNT];
    public QuestInterface[] extraInterfaces = new QuestInterface[EXTRA_COUNT];

    /** Sets the main objective type; the objective starts fresh when the type changes. */
    public void setType(EnumQuestType questType) {
        // Null falls back to Item.
        if (questType == null) questType = EnumQuestType.Item;
        // The same type keeps the existing objective and its settings; a new type discards them.
        if (questType == type && questInterface != null) return;
        type = questType;
        questInterface = createInterface(questType);
    }

    /** Sets the extra objective type of row {@code index} (0..2); null removes it. */
    public void setExtraType(int index, EnumQuestType questType) {
        if (index < 0 || index >= EXTRA_COUNT) return;
        // An unchanged type keeps the row's objective. A set type whose objective is still missing
        // gets one created.
        if (questType == extraTypes[index] && (questType == null || extraInterfaces[index] != null)) return;
        extraTypes[index] = questType;
        // createInterface covers every EnumQuestType, so a non-null type always gets an objective.
        extraInterfaces[index] = questType == null ? null : createInterface(questType);
    }

    private static QuestInterface createInterface(EnumQuestType questType) {
        if (questType == EnumQuestType.Item) return new QuestItem();
        if (questType == EnumQuestType.Dialog) return new QuestDialog();
        if (questType == EnumQuestType.Kill) return new QuestKill();
        if (questType == EnumQuestType.DamageMob) return new QuestDamage();
        if (questType == EnumQuestType.Location) return new QuestLocation();
        if (questType == EnumQuestType.QuestBreakBlock) return new QuestBreakBlock();
        // Reached only for a type that is not handled above.
        return null;
    }

    /**
     * "Type" and the main objective's keys go into the compound itself; each extra row writes
     * "ExtraType&lt;i&gt;" (-1 = none) and its objective as the compound "ExtraQuest&lt;i&gt;".
     */
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        // Saved as an ordinal, so reordering EnumQuestType changes what saved quests mean.
        compound.func_74768_a("Type", type.ordinal());
        if (questInterface != null) {
            questInterface.writeEntityToNBT(compound);
        }
        for (int i = 0; i < EXTRA_COUNT; i++) {
            // An empty row writes -1, so every row has its key.
            compound.func_74768_a("ExtraType" + i, extraTypes[i] == null ? -1 : extraTypes[i].ordinal());
            // An empty row gets no ExtraQuest compound.
            if (extraTypes[i] != null && extraInterfaces[i] != null) {
                NBTTagCompound extra = new NBTTagCompound();
                extraInterfaces[i].writeEntityToNBT(extra);
                compound.func_74782_a("ExtraQuest" + i, extra);
            }
        }
        return compound;
    }
}
