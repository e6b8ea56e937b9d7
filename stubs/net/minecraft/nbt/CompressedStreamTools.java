// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): reading and writing a root compound in the binary NBT form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CompressedStreamTools {

    /** Writes the compound as a named root tag (uncompressed, as packets carry it). */
    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
        NBTBase.func_74731_a(tag, out);
    }

    /** Reads a named root tag that must be a compound. */
    public static NBTTagCompound func_74794_a(DataInput in) throws IOException {
        NBTBase tag = NBTBase.func_74739_b(in);
        if (tag instanceof NBTTagCompound) return (NBTTagCompound) tag;
        throw new IOException("Root tag must be a named compound tag");
    }
}
