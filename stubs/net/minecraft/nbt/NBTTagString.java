// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the string tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {

    public String field_74751_a;

    public NBTTagString(String name) {
        this(name, "");
    }

    public NBTTagString(String name, String value) {
        super(name);
        if (value == null) throw new IllegalArgumentException("Empty string not allowed");
        this.field_74751_a = value;
    }

    @Override public byte func_74732_a() { return 8; }
    @Override void func_74734_a(DataOutput out) throws IOException { out.writeUTF(field_74751_a); }
    @Override void func_74735_a(DataInput in, int depth) throws IOException { field_74751_a = in.readUTF(); }
    @Override public NBTBase func_74737_b() { return new NBTTagString(func_74740_e(), field_74751_a); }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NBTTagString) other).field_74751_a.equals(field_74751_a);
    }

    @Override public int hashCode() { return super.hashCode() ^ field_74751_a.hashCode(); }
    @Override public String toString() { return field_74751_a; }
}
