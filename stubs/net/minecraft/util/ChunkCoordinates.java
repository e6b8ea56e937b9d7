// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a block position.
package net.minecraft.util;

public class ChunkCoordinates {

    public int field_71574_a;
    public int field_71572_b;
    public int field_71573_c;

    public ChunkCoordinates(int x, int y, int z) {
        this.field_71574_a = x;
        this.field_71572_b = y;
        this.field_71573_c = z;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChunkCoordinates)) return false;
        ChunkCoordinates c = (ChunkCoordinates) other;
        return c.field_71574_a == field_71574_a && c.field_71572_b == field_71572_b && c.field_71573_c == field_71573_c;
    }

    @Override
    public int hashCode() {
        // The host writes this sum without parentheses, so its shifts apply to sums and its hash
        // values differ from these.
        return field_71574_a + (field_71573_c << 8) + (field_71572_b << 16);
    }

    @Override
    public String toString() {
        return "(" + field_71574_a + ", " + field_71572_b + ", " + field_71573_c + ")";
    }
}
