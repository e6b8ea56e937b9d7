// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the byte array tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {

    public byte[] field_74754_a;

    public NBTTagByteArray(String name) {
        this(name, new byte[0]);
    }

    public NBTTagByteArray(String name, byte[] value) {
        super(name);
        this.field_74754_a = value;
    }

    @Override public byte func_74732_a() { return 7; }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeInt(field_74754_a.length);
        out.write(field_74754_a);
    }

    @Override
    void func_74735_a(DataInput in, int depth) throws IOException {
        field_74754_a = new byte[in.readInt()];
        in.readFully(field_74754_a);
    }

    @Override public NBTBase func_74737_b() { return new NBTTagByteArray(func_74740_e(), field_74754_a.clone()); }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Arrays.equals(((NBTTagByteArray) other).field_74754_a, field_74754_a);
    }

    @Override public int hashCode() { return super.hashCode() ^ Arrays.hashCode(field_74754_a); }
    @Override public String toString() { return "[" + field_74754_a.length + " bytes]"; }
}
