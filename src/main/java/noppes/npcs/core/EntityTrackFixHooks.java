/*
 * Tracks entity ids that receive update packets while the client world has no such entity, and
 * asks the server to resend those that stay missing. onEntityDataReceive records each unknown id
 * with the tick it was first seen. onClientTick must be called once per client tick: it advances
 * the shared tick clock and, on every 20th call, drops ids that have since appeared and collects
 * those at least CONFIRM_DELAY_TICKS old. The collected ids go to the server on CHANNEL as an int
 * count followed by one int per id. The suspects map is shared by both methods, so every access
 * holds its lock.
 */
package noppes.npcs.core;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.network.packet.Packet30Entity;

public class EntityTrackFixHooks {
   public static final String CHANNEL = "CNPCsEntityFix";
   /**
    * Minimum age, in ticks, an unknown id must reach before it is reported.
    */
   private static final int CONFIRM_DELAY_TICKS = 20;
   // entity id -> tick at which an update for an unknown entity was first seen
   private static final Map<Integer, Integer> suspects = new HashMap<Integer, Integer>();
   /**
    * Client tick clock, advanced only by onClientTick; the values stored in suspects are readings
    * of it.
    */
   private static int tick;
   private static int ticksSinceCheck;

   public static void onEntityDataReceive(Packet30Entity packet) {
      Minecraft mc = Minecraft.func_71410_x();
      if (mc != null && mc.field_71441_e != null) {
         Integer id = packet.field_73554_a;
         // An entity the world already knows needs no tracking.
         if (mc.field_71441_e.func_73045_a(id) != null) {
            return;
         } else {
            synchronized(suspects) {
               // Only the first sighting is stored, so repeated updates for the same id do not
               // restart its waiting period.
               if (!suspects.containsKey(id)) {
                  suspects.put(id, tick);
               }

            }
         }
      }
   }

   static void onClientTick() {
      ++tick;
      Minecraft mc = Minecraft.func_71410_x();
      if (mc != null && mc.field_71441_e != null && mc.field_71439_g != null) {
         // The check runs when this counter reaches 20, then it restarts from zero.
         if (++ticksSinceCheck < 20) {
            return;
         }

         ticksSinceCheck = 0;
         List<Integer> toSend = new ArrayList<Integer>();
         synchronized(suspects) {
            Iterator<Map.Entry<Integer, Integer>> it = suspects.entrySet().iterator();

            while(it.hasNext()) {
               Map.Entry<Integer, Integer> entry = it.next();
               int id = entry.getKey();
               // The entity arrived in the meantime, so it is forgotten without being reported.
               if (mc.field_71441_e.func_73045_a(id) != null) {
                  it.remove();
               } else if (tick - entry.getValue() >= CONFIRM_DELAY_TICKS) {
                  toSend.add(entry.getKey());
                  it.remove();
               }
            }
         }

         if (toSend.isEmpty()) {
            return;
         }

         // ask the server to resend the entities that are still missing
         try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            // Payload layout is a 4-byte big-endian count followed by one 4-byte id per entry.
            out.writeInt(toSend.size());
            Iterator<Integer> ids = toSend.iterator();

            while(ids.hasNext()) {
               Integer id = ids.next();
               out.writeInt(id);
            }

            PacketDispatcher.sendPacketToServer(new Packet250CustomPayload(CHANNEL, bos.toByteArray()));
         } catch (Exception e) {
         }

      } else {
         // Without a world or player, ids from an earlier session are discarded so they are never
         // reported against a new one.
         synchronized(suspects) {
            suspects.clear();
         }

         ticksSinceCheck = 0;
      }
   }
}
