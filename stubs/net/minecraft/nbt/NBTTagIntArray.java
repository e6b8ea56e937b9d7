// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the int array tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {

    public int[] field_74749_a;

    public NBTTagIntArray(String name) {
        this(name, new int[0]);
    }

    public NBTTagIntArray(String name, int[] value) {
        super(name);
        this.field_74749_a = value;
    }

    @Override public byte func_74732_a() { return 11; }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeInt(field_74749_a.length);
        for (int i = 0; i < field_74749_a.length; i++) out.writeInt(field_74749_a[i]);
    }

    @Override
    void func_74735_a(DataInput in, int depth) throws IOException {
        field_74749_a = new int[in.readInt()];
        for (int i = 0; i < field_74749_a.length; i++) field_74749_a[i] = in.readInt();
    }

    @Override public NBTBase func_74737_b() { return new NBTTagIntArray(func_74740_e(), field_74749_a.clone()); }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Arrays.equals(((NBTTagIntArray) other).field_74749_a, field_74749_a);
    }

    @Override public int hashCode() { return super.hashCode() ^ Arrays.hashCode(field_74749_a); }
    @Override public String toString() { return Arrays.toString(field_74749_a); }
}
