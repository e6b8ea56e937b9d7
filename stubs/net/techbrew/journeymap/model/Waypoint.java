// Stand-in for JourneyMap: a waypoint (name, and an id from its name, position and dimension).
package net.techbrew.journeymap.model;

import java.awt.Color;

import net.minecraft.util.ChunkCoordinates;

public class Waypoint {
    public enum Type {
        Normal
    }

    private final String id;
    private final String name;

    public Waypoint(String name, ChunkCoordinates pos, Color color, Type type, int dimension) {
        this.name = name;
        this.id = name + "_" + pos.field_71574_a + "," + pos.field_71572_b + "," + pos.field_71573_c + "@" + dimension;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
