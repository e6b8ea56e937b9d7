// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the byte tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase {

    public byte field_74756_a;

    public NBTTagByte(String name) { super(name); }

    public NBTTagByte(String name, byte value) {
        super(name);
        this.field_74756_a = value;
    }

    @Override public byte func_74732_a() { return 1; }
    @Override void func_74734_a(DataOutput out) throws IOException { out.writeByte(field_74756_a); }
    @Override void func_74735_a(DataInput in, int depth) throws IOException { field_74756_a = in.readByte(); }
    @Override public NBTBase func_74737_b() { return new NBTTagByte(func_74740_e(), field_74756_a); }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NBTTagByte) other).field_74756_a == field_74756_a;
    }

    @Override public int hashCode() { return super.hashCode() ^ field_74756_a; }
    @Override public String toString() { return "" + field_74756_a; }
}
