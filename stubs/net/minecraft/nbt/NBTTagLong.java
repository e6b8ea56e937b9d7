// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the long tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTBase {

    public long field_74753_a;

    public NBTTagLong(String name) { super(name); }

    public NBTTagLong(String name, long value) {
        super(name);
        this.field_74753_a = value;
    }

    @Override public byte func_74732_a() { return 4; }
    @Override void func_74734_a(DataOutput out) throws IOException { out.writeLong(field_74753_a); }
    @Override void func_74735_a(DataInput in, int depth) throws IOException { field_74753_a = in.readLong(); }
    @Override public NBTBase func_74737_b() { return new NBTTagLong(func_74740_e(), field_74753_a); }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NBTTagLong) other).field_74753_a == field_74753_a;
    }

    @Override public int hashCode() { return super.hashCode() ^ (int)(field_74753_a ^ (field_74753_a >>> 32)); }
    @Override public String toString() { return "" + field_74753_a; }
}
