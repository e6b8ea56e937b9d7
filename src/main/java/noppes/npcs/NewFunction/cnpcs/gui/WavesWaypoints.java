package noppes.npcs.NewFunction.cnpcs.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChunkCoordinates;
import net.techbrew.journeymap.model.Waypoint;
import net.techbrew.journeymap.waypoint.WaypointStore;

/**
 * Toggles JourneyMap waypoints for a waves NPC. Two independent toggles:
 * <ul>
 *   <li><b>spawn points</b> ({@link #toggle}) — toggle ON/OFF for the whole list.</li>
 *   <li><b>join point</b> ({@link #toggleJoin}) — a single waypoint, toggled
 *       independently of the spawn-point list.</li>
 * </ul>
 *
 * Uses JourneyMap and Minecraft client classes, so it is client-only.
 */
public class WavesWaypoints {

    /** A marker entry: label + absolute world position. */
    public static class Point {
        public final String label;
        public final int x, y, z;
        /** True for the reward chest marker (gold); false for regular spawn-point markers (red). */
        public final boolean reward;
        public Point(String label, int x, int y, int z, boolean reward) {
            this.label = label; this.x = x; this.y = y; this.z = z; this.reward = reward;
        }
    }

    private static final Color SPAWN_COLOR = new Color(0xFF5555);  // red
    private static final Color REWARD_COLOR = new Color(0xFFAA00); // gold
    private static final Color JOIN_COLOR = new Color(0x55FFFF);   // aqua

    /**
     * This static state is shared by every caller and lasts as long as the client runs.
     */
    private static boolean enabled = false;
    private static boolean joinEnabled = false;
    private static String joinId = null;
    // ids of waypoints we created — invalidated from the store on clear
    private static final List<String> ids = new ArrayList<String>();

    public static boolean isEnabled() { return enabled; }

    /** Toggle the whole marker list. Returns the new state. */
    public static boolean toggle(List<Point> points) {
        enabled = !enabled;
        if (enabled) show(points); else clear();
        return enabled;
    }

    /** Re-render the marker list for {@code points} (no-op unless {@link #isEnabled()}). */
    public static void show(List<Point> points) {
        // Old markers are removed first so repeated calls do not stack duplicates. When disabled
        // or given no points, this call only clears.
        clear();
        if (!enabled || points == null || points.isEmpty()) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Without a player nothing is shown, but enabled stays true.
        if (mc.field_71439_g == null) return;
        // Every marker is placed in the player's current dimension, whatever world the points came
        // from.
        int dim = mc.field_71439_g.field_71093_bK;
        for (Point p : points) {
            Waypoint w = new Waypoint(p.label, new ChunkCoordinates(p.x, p.y, p.z),
                    p.reward ? REWARD_COLOR : SPAWN_COLOR, net.techbrew.journeymap.model.Waypoint.Type.Normal, dim);
            String id = w.getId();
            WaypointStore.instance().getCache().put(id, w);
            ids.add(id);
        }
    }

    public static boolean isJoinEnabled() { return joinEnabled; }

    /** Toggle the join-point marker (only one allowed). Returns the new state. */
    public static boolean toggleJoin(Point p) {
        joinEnabled = !joinEnabled;
        // When the toggle turns off, showJoin only clears the marker.
        showJoin(p);
        return joinEnabled;
    }

    /** Re-render the join-point marker (only one allowed). Pass {@code null} or
     *  {@link #joinEnabled}=false to hide. */
    public static void showJoin(Point p) {
        clearJoin();
        // A null point leaves joinEnabled true with no marker shown.
        if (!joinEnabled || p == null) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        Waypoint w = new Waypoint(p.label, new ChunkCoordinates(p.x, p.y, p.z),
                JOIN_COLOR, net.techbrew.journeymap.model.Waypoint.Type.Normal, mc.field_71439_g.field_71093_bK);
        joinId = w.getId();
        WaypointStore.instance().getCache().put(joinId, w);
    }

    private static void clearJoin() {
        if (joinId == null) return;
        // Store failures are ignored, so joinId is always reset.
        try { WaypointStore.instance().getCache().invalidate(joinId); } catch (Throwable ignored) {}
        joinId = null;
    }

    public static void clear() {
        if (ids.isEmpty()) return;
        for (String id : ids) {
            // Each invalidate is guarded separately, so one failure does not skip the rest. The
            // list is cleared either way.
            try { WaypointStore.instance().getCache().invalidate(id); } catch (Throwable ignored) {}
        }
        ids.clear();
    }
}
