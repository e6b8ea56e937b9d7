// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the end marker tag of the binary NBT format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTTagEnd extends NBTBase {
    public NBTTagEnd() { super(""); }
    @Override public byte func_74732_a() { return 0; }
    @Override void func_74734_a(DataOutput out) {}
    @Override void func_74735_a(DataInput in, int depth) {}
    @Override public NBTBase func_74737_b() { return new NBTTagEnd(); }
    @Override public String toString() { return "END"; }
}
