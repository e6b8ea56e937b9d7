// Stand-in for JourneyMap: the store of the waypoints shown on the maps.
package net.techbrew.journeymap.waypoint;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import net.techbrew.journeymap.model.Waypoint;

public class WaypointStore {
    private static final WaypointStore INSTANCE = new WaypointStore();

    private final Cache<String, Waypoint> cache = CacheBuilder.newBuilder().<String, Waypoint>build();

    public static WaypointStore instance() {
        return INSTANCE;
    }

    public Cache<String, Waypoint> getCache() {
        return cache;
    }
}
