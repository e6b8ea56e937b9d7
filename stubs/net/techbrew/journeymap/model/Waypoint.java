// Stand-in for JourneyMap: a waypoint (name, position, colour, type, dimension).
package net.techbrew.journeymap.model;

import java.awt.Color;

import net.minecraft.util.ChunkCoordinates;

public class Waypoint {
    public enum Type {
        Normal
    }

    private final String id;
    private final String name;
    private final int x;
    private final int y;
    private final int z;
    private final Color color;
    private final Type type;
    private final int dimension;

    public Waypoint(String name, ChunkCoordinates pos, Color color, Type type, int dimension) {
        this.name = name;
        this.x = pos.field_71574_a;
        this.y = pos.field_71572_b;
        this.z = pos.field_71573_c;
        this.color = color;
        this.type = type;
        this.dimension = dimension;
        this.id = name + "_" + x + "," + y + "," + z + "@" + dimension;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public int getX() { return x; }
    public int getY() { return y; }
    public Color getColor() { return color; }
    public Type getType() { return type; }

    public String toString() {
        return "Waypoint[" + id + " " + type + " #" + Integer.toHexString(color.getRGB() & 0xFFFFFF) + "]";
    }
}
