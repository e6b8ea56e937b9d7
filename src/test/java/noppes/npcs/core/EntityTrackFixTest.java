/*
 * Tests the client-side fix for entity movement packets with unknown ids. move() feeds a relative
 * move packet to the client net handler. Ids that match no client entity are kept as suspects, and
 * one that is still missing after twenty ticks is sent once to the server on the CNPCsEntityFix
 * channel. An id that later turns up is dropped, and a tick with no client world clears the list.
 */
package noppes.npcs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.launchwrapper.LaunchRunner;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.network.packet.Packet30Entity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class EntityTrackFixTest {

    @Before
    public void clear() {
        // Forty ticks flush suspects left over from other tests before the outgoing queue is
        // emptied.
        ticks(40);
        PacketDispatcher.sentToServer.clear();
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) Main.runClientTick();
    }

    private static Packet30Entity move(int id) {
        Packet30Entity p = new Packet30Entity(id);
        // A value of 32 in the packet moves a known entity by 1.0 along x, as the assert on the
        // player's position shows.
        p.field_73552_b = 32;
        Main.netHandler.func_72482_a(p);
        return p;
    }

    @Test
    public void unknownIdsStillMissingTwentyTicksLaterGoToTheServer() throws IOException {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        double x = player.field_70165_t;
        move(player.field_70157_k);
        move(9001);
        move(9002);
        // 9001 is moved twice but must be reported only once.
        move(9001);
        assertEquals(x + 1, player.field_70165_t, 0.001);

        // After 19 ticks nothing has gone out yet.
        ticks(19);
        assertTrue(PacketDispatcher.sentToServer.isEmpty());
        ticks(20);
        assertEquals(1, PacketDispatcher.sentToServer.size());
        Packet250CustomPayload sent = (Packet250CustomPayload) PacketDispatcher.sentToServer.get(0);
        assertEquals("CNPCsEntityFix", sent.field_73630_a);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(sent.field_73629_c));
        // The payload is the count, then each id as an int. The sum check accepts the two ids in
        // either order, and no bytes may follow.
        assertEquals(2, in.readInt());
        int a = in.readInt(), b = in.readInt();
        assertEquals(9001 + 9002, a + b);
        assertEquals(0, in.available());

        // Reported ids are not sent again on later ticks.
        ticks(40);
        assertEquals(1, PacketDispatcher.sentToServer.size());
    }

    @Test
    public void anIdThatTurnsUpIsDroppedAndNoWorldClearsTheSuspects() {
        EntityPlayer other = new EntityPlayer(Main.clientWorld, "Other");
        move(other.field_70157_k);
        ticks(5);
        // The entity joins the world five ticks after its move, so its id must leave the suspects
        // before the report would go out.
        Main.clientWorld.func_72838_d(other);
        ticks(40);
        assertTrue(PacketDispatcher.sentToServer.isEmpty());

        move(9003);
        Minecraft mc = Minecraft.func_71410_x();
        // Taking the client world away for one tick must drop 9003 and 9004, so neither is ever
        // reported.
        mc.field_71441_e = null;
        move(9004);
        Main.runClientTick();
        mc.field_71441_e = Main.clientWorld;
        ticks(40);
        assertTrue(PacketDispatcher.sentToServer.isEmpty());
    }
}
