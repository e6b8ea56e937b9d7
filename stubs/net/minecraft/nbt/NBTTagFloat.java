// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the float tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTBase {

    public float field_74750_a;

    public NBTTagFloat(String name) { super(name); }

    public NBTTagFloat(String name, float value) {
        super(name);
        this.field_74750_a = value;
    }

    @Override public byte func_74732_a() { return 5; }
    @Override void func_74734_a(DataOutput out) throws IOException { out.writeFloat(field_74750_a); }
    @Override void func_74735_a(DataInput in, int depth) throws IOException { field_74750_a = in.readFloat(); }
    @Override public NBTBase func_74737_b() { return new NBTTagFloat(func_74740_e(), field_74750_a); }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((NBTTagFloat) other).field_74750_a == field_74750_a;
    }

    @Override public int hashCode() { return super.hashCode() ^ Float.floatToIntBits(field_74750_a); }
    @Override public String toString() { return "" + field_74750_a; }
}
