/*
 * Screen for choosing up to four objectives of one quest: row 0 holds the quest's main type and
 * rows 1 to 3 hold extra types stored at quest.extraTypes index row - 1. Each row has a cycling
 * type button with id equal to the row and an edit button with id row + 10, and id 99 goes back to
 * the parent screen. A type change is written straight into the quest, skipping any type another
 * row already holds, and then the whole screen is rebuilt. An edit click opens the editor for that
 * row's objective, and save does nothing.
 */
package noppes.npcs.gui.questtypes;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.EntityNPCInterface;
import noppes.npcs.NewFunction.cnpcs.gui.quest.GuiNpcQuestTypeLocation;
import noppes.npcs.NoppesUtil;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.constants.EnumPacketType;
import noppes.npcs.constants.EnumQuestType;
import noppes.npcs.controllers.Quest;
import noppes.npcs.gui.utils.GuiNPCInterface;
import noppes.npcs.gui.utils.GuiNpcButton;
import noppes.npcs.gui.utils.GuiNpcLabel;
import noppes.npcs.quests.QuestInterface;

public class GuiNpcQuestObjectives extends GuiNPCInterface {
   private static final int ROWS = 4;
   private static final int ROW_HEIGHT = 24;
   /**
    * Button positions map to EnumQuestType by ordinal; extra rows add a leading "none" entry, so
    * their lists are one longer.
    */
   private static final String[] TYPES_PRIMARY = new String[]{"quest.item", "quest.dialog", "quest.kill", "Урон", "quest.location", "Блок"};
   private static final String[] TYPES_EXTRA = new String[]{"Нет", "quest.item", "quest.dialog", "quest.kill", "Урон", "quest.location", "Блок"};
   private final GuiScreen parent;
   private final Quest quest;

   public GuiNpcQuestObjectives(EntityNPCInterface npc, Quest quest, GuiScreen parent) {
      super(npc);
      this.parent = parent;
      this.quest = quest;
      this.title = "Цели задания";
   }

   public void func_73866_w_() {
      super.func_73866_w_();
      this.addLabel(new GuiNpcLabel(0, "Квест завершится, когда выполнены ВСЕ цели ниже", this.guiLeft - 100, this.guiTop - 14, 16777215));

      for(int row = 0; row < ROWS; ++row) {
         EnumQuestType current = this.getRowType(row);
         // Only the main row lacks the "none" choice, so it cannot be left empty through this
         // button.
         String[] options = row == 0 ? TYPES_PRIMARY : TYPES_EXTRA;
         int index = this.typeToValue(row, current);
         int y = this.guiTop + row * ROW_HEIGHT;
         this.addButton(new GuiNpcButton(row, this.guiLeft - 100, y, 150, 20, options, index));
         // Edit ids 10 to 13 match the range the click handler turns back into a row.
         GuiNpcButton editButton = new GuiNpcButton(row + 10, this.guiLeft + 56, y, 94, 20, "selectServer.edit");
         // An empty row has nothing to edit, so its edit button is disabled.
         editButton.field_73742_g = current != null;
         this.addButton(editButton);
      }

      // 96 is ROWS times ROW_HEIGHT, so the back button sits 6 pixels below the last row.
      this.addButton(new GuiNpcButton(99, this.guiLeft - 100, this.guiTop + 96 + 6, 98, 20, "Back"));
   }

   private EnumQuestType getRowType(int row) {
      return row == 0 ? this.quest.type : this.quest.extraTypes[row - 1];
   }

   private void setRowType(int row, EnumQuestType type) {
      if (row == 0) {
         this.quest.setType(type);
      } else {
         this.quest.setExtraType(row - 1, type);
      }

   }

   // extra rows have a leading "none" option, so their values are shifted by one
   private int typeToValue(int row, EnumQuestType type) {
      if (row == 0) {
         return type.ordinal();
      } else {
         return type == null ? 0 : type.ordinal() + 1;
      }
   }

   /**
    * Example for an extra row: value 0 gives null and value 3 gives values()[2]; for row 0 value 3
    * gives values()[3].
    */
   private EnumQuestType valueToType(int row, int value) {
      if (row == 0) {
         return EnumQuestType.values()[value];
      } else {
         return value == 0 ? null : EnumQuestType.values()[value - 1];
      }
   }

   /**
    * excludeRow is the row being changed, so its own current type never counts as a clash; null
    * never clashes, so several extra rows may stay empty.
    */
   private boolean usedElsewhere(EnumQuestType type, int excludeRow) {
      if (type == null) {
         return false;
      } else {
         if (excludeRow != 0 && this.quest.type == type) {
            return true;
         } else {
            for(int i = 0; i < Quest.EXTRA_COUNT; ++i) {
               // Extra index i belongs to row i + 1, which is why that row is skipped.
               if (excludeRow != i + 1 && this.quest.extraTypes[i] == type) {
                  return true;
               }
            }

            return false;
         }
      }
   }

   protected void func_73875_a(GuiButton guibutton) {
      super.func_73875_a(guibutton);
      GuiNpcButton button = (GuiNpcButton)guibutton;
      int id = guibutton.field_73741_f;
      int row;
      if (id >= 0 && id < ROWS) {
         row = id;
         String[] options = row == 0 ? TYPES_PRIMARY : TYPES_EXTRA;
         EnumQuestType candidate = this.valueToType(row, button.getValue());

         // skip types already chosen in another row
         for(int guard = 0; this.usedElsewhere(candidate, row) && guard < options.length; ++guard) {
            button.setDisplay((button.getValue() + 1) % options.length);
            candidate = this.valueToType(row, button.getValue());
         }

         // The quest is changed at once, without waiting for save.
         this.setRowType(row, candidate);
         // Rebuilding the screen updates every edit button's enabled state for the new type.
         this.func_73866_w_();
      } else if (id >= 10 && id < 14) {
         this.openObjectiveEditor(id - 10);
      } else {
         if (id == 99) {
            NoppesUtil.openGUI(this.player, this.parent);
         }

      }
   }

   private void openObjectiveEditor(int row) {
      EnumQuestType type = this.getRowType(row);
      if (type != null) {
         // The objective object of the chosen row is handed to the local editor screens.
         QuestInterface objective = row == 0 ? this.quest.questInterface : this.quest.extraInterfaces[row - 1];
         if (type == EnumQuestType.Item) {
            // The item editor is opened through a server packet that carries the whole quest as
            // NBT plus the row index, not through a local screen.
            NoppesUtil.sendData(EnumPacketType.QuestOpenGui, new Object[]{EnumGuiType.QuestItem, this.quest.writeToNBT(new NBTTagCompound()), row});
         } else if (type == EnumQuestType.Dialog) {
            NoppesUtil.openGUI(this.player, new GuiNpcQuestTypeDialog(this.npc, objective, this));
         } else if (type == EnumQuestType.Kill) {
            NoppesUtil.openGUI(this.player, new GuiNpcQuestTypeKill(this.npc, objective, this));
         } else if (type == EnumQuestType.DamageMob) {
            NoppesUtil.openGUI(this.player, new GuiNpcQuestTypeDamage(this.npc, objective, this));
         } else if (type == EnumQuestType.Location) {
            NoppesUtil.openGUI(this.player, new GuiNpcQuestTypeLocation(this.npc, objective, this));
         } else if (type == EnumQuestType.QuestBreakBlock) {
            NoppesUtil.openGUI(this.player, new GuiNpcQuestTypeBreakBlock(this.npc, objective, this));
         }

      }
   }

   /**
    * Changes are already applied as each button is clicked, so there is nothing left to store
    * here.
    */
   public void save() {
   }
}
