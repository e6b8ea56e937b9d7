/*
 * Receives item stat overrides on the NpcStats channel and applies them to the global Item table.
 * Each payload is gzip-compressed; after it is expanded, the first byte selects the layout: 0
 * carries durability and max stack size per item, 1 also carries attack damage. Other packet ids
 * are ignored, and any failure while reading is printed and the rest of the packet is skipped.
 */
package noppes.npcs.items;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import net.minecraft.item.Item;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NpcStatsNetworkHandler implements IPacketHandler {
   public static final String CHANNEL = "NpcStats";
   private static final int SENTINEL = Integer.MIN_VALUE;

   public void onPacketData(INetworkManager networkManager, Packet250CustomPayload packet, Player player) {
      // Packets for other channels or with no data are ignored.
      if (CHANNEL.equals(packet.field_73630_a) && packet.field_73629_c != null) {
         try {
            byte[] raw = gunzip(packet.field_73629_c);
            ByteArrayDataInput in = ByteStreams.newDataInput(raw);
            byte packetId = in.readByte();
            if (packetId == 0) {
               this.applyItemSync(in, false);
            } else if (packetId == 1) {
               this.applyItemSync(in, true);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   // Integer.MIN_VALUE marks a value that should be left unchanged
   private void applyItemSync(ByteArrayDataInput in, boolean withDamage) {
      // After the count come records of three ints, or four when damage is included.
      int count = in.readInt();

      for(int i = 0; i < count; ++i) {
         int itemId = in.readInt();
         int durability = in.readInt();
         int maxStack = in.readInt();
         // Without damage in the record, damage is set to the sentinel so the damage step below is
         // skipped.
         int damage = withDamage ? in.readInt() : SENTINEL;
         // Out-of-range ids are skipped, but their ints are already read, so the next record still
         // starts at the right position.
         if (itemId >= 0 && itemId < Item.field_77698_e.length) {
            Item item = Item.field_77698_e[itemId];
            if (item != null) {
               if (durability != SENTINEL) {
                  // Applies the received durability value to the item.
                  item.func_77656_e(durability);
               }

               if (maxStack != SENTINEL) {
                  item.func_77625_d(maxStack);
               }

               if (damage != SENTINEL) {
                  // The result is ignored; damage takes effect only for swords and tools whose
                  // damage field was found.
                  NpcWeaponDamage.apply(item, damage);
               }
            }
         }
      }

   }

   private static byte[] gunzip(byte[] input) throws IOException {
      GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(input));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];

      int n;
      // read returns -1 at the end of the stream, which ends the loop.
      while((n = gz.read(buf)) > 0) {
         out.write(buf, 0, n);
      }

      gz.close();
      return out.toByteArray();
   }
}
