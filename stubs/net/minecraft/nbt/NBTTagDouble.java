// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the double tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTBase {

    public double field_74755_a;

    public NBTTagDouble(String name) { super(name); }

    public NBTTagDouble(String name, double value) {
        super(name);
        this.field_74755_a = value;
    }

    @Override public byte func_74732_a() { return 6; }
    @Override void func_74734_a(DataOutput out) throws IOException { out.writeDouble(field_74755_a); }
    @Override void func_74735_a(DataInput in, int depth) throws IOException { field_74755_a = in.readDouble(); }
    @Override public NBTBase func_74737_b() { return new NBTTagDouble(func_74740_e(), field_74755_a); }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NBTTagDouble) other).field_74755_a == field_74755_a;
    }

    @Override public int hashCode() { return super.hashCode() ^ (int)(Double.doubleToLongBits(field_74755_a) ^ (Double.doubleToLongBits(field_74755_a) >>> 32)); }
    @Override public String toString() { return "" + field_74755_a; }
}
