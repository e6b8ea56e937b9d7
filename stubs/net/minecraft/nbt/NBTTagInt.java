// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the int tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase {

    public int field_74748_a;

    public NBTTagInt(String name) { super(name); }

    public NBTTagInt(String name, int value) {
        super(name);
        this.field_74748_a = value;
    }

    @Override public byte func_74732_a() { return 3; }
    @Override void func_74734_a(DataOutput out) throws IOException { out.writeInt(field_74748_a); }
    @Override void func_74735_a(DataInput in, int depth) throws IOException { field_74748_a = in.readInt(); }
    @Override public NBTBase func_74737_b() { return new NBTTagInt(func_74740_e(), field_74748_a); }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NBTTagInt) other).field_74748_a == field_74748_a;
    }

    @Override public int hashCode() { return super.hashCode() ^ field_74748_a; }
    @Override public String toString() { return "" + field_74748_a; }
}
