/*
 * Sets the attack damage of sword and tool items by writing their float damage field through
 * reflection. The static block looks each field up once under several candidate names and keeps
 * null when none exists. apply then writes the given value and returns true only when a field was
 * written; other items, or a field that was not found, give false.
 */
package noppes.npcs.items;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;

public final class NpcWeaponDamage {
   private static final Field SWORD_DAMAGE;
   private static final Field TOOL_DAMAGE;

   private NpcWeaponDamage() {
   }

   public static boolean apply(Item item, int damage) {
      try {
         // ItemSword is tested before ItemTool.
         if (item instanceof ItemSword && SWORD_DAMAGE != null) {
            // The int damage is stored as a float, so 7 becomes 7.0.
            SWORD_DAMAGE.setFloat(item, (float)damage);
            return true;
         } else if (item instanceof ItemTool && TOOL_DAMAGE != null) {
            TOOL_DAMAGE.setFloat(item, (float)damage);
            return true;
         } else {
            return false;
         }
      } catch (IllegalAccessException e) {
         e.printStackTrace();
         return false;
      }
   }

   // returns the first existing field of the given names, made accessible (and non-final where the JDK allows)
   private static Field find(Class<?> owner, String... names) {
      // Names are tried in order and the first one the class declares wins.
      int i = 0;

      while(i < names.length) {
         String name = names[i];

         try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            try {
               Field modifiers = Field.class.getDeclaredField("modifiers");
               modifiers.setAccessible(true);
               // Clears the final bit from the field's modifiers so a later write is not refused
               // for finality.
               modifiers.setInt(f, f.getModifiers() & ~Modifier.FINAL);
            } catch (Exception e) {
               // newer JDKs hide "modifiers"; the accessible field is still returned
            }
            return f;
         } catch (Exception e) {
            ++i;
         }
      }

      System.err.println("[NpcWeaponDamage] no field " + Arrays.toString(names) + " on " + owner.getName());
      return null;
   }

   static {
      // The sword field is tried under three names and the tool field under two; if none match,
      // the field stays null and apply returns false for that item kind.
      SWORD_DAMAGE = find(ItemSword.class, "weaponDamage", "field_77827_a", "b");
      TOOL_DAMAGE = find(ItemTool.class, "damageVsEntity", "field_77865_bY");
   }
}
