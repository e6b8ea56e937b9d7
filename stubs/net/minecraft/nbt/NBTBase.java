// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the base of the named binary tags (NBT).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {

    private String name;

    protected NBTBase(String name) {
        this.name = name == null ? "" : name;
    }

    /** The tag's type id (0 end, 1 byte, ... 10 compound, 11 int array). */
    public abstract byte func_74732_a();

    /** Writes the payload (no id, no name). */
    abstract void func_74734_a(DataOutput out) throws IOException;

    /** Reads the payload (no id, no name). */
    abstract void func_74735_a(DataInput in, int depth) throws IOException;

    /** A deep copy with the same name. */
    public abstract NBTBase func_74737_b();

    public String func_74740_e() {
        return name;
    }

    public NBTBase func_74738_o(String name) {
        this.name = name == null ? "" : name;
        return this;
    }

    /** Same type, same name; subclasses compare their data too. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NBTBase)) return false;
        NBTBase tag = (NBTBase) other;
        return tag.func_74732_a() == func_74732_a() && name.equals(tag.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() ^ func_74732_a();
    }

    /** A new empty tag of the type id, or null for an unknown id. */
    public static NBTBase func_74733_a(byte id, String name) {
        // This stub has no cases for ids 4 (long) and 7 (byte array), so it gives null for them;
        // the host creates those tags.
        switch (id) {
            case 0: return new NBTTagEnd();
            case 1: return new NBTTagByte(name);
            case 2: return new NBTTagShort(name);
            case 3: return new NBTTagInt(name);
            case 5: return new NBTTagFloat(name);
            case 6: return new NBTTagDouble(name);
            case 8: return new NBTTagString(name);
            case 9: return new NBTTagList(name);
            case 10: return new NBTTagCompound(name);
            case 11: return new NBTTagIntArray(name);
            default: return null;
        }
    }

    /** Reads a named tag: id, name (unless end), payload. */
    public static NBTBase func_74739_b(DataInput in) throws IOException {
        return readNamed(in, 0);
    }

    static NBTBase readNamed(DataInput in, int depth) throws IOException {
        byte id = in.readByte();
        if (id == 0) return new NBTTagEnd();
        String name = in.readUTF();
        NBTBase tag = func_74733_a(id, name);
        if (tag == null) throw new IOException("Unknown NBT tag type " + id);
        tag.func_74735_a(in, depth);
        return tag;
    }

    /** Writes a named tag: id, name (unless end), payload. */
    public static void func_74731_a(NBTBase tag, DataOutput out) throws IOException {
        out.writeByte(tag.func_74732_a());
        if (tag.func_74732_a() != 0) {
            out.writeUTF(tag.func_74740_e());
            tag.func_74734_a(out);
        }
    }
}
