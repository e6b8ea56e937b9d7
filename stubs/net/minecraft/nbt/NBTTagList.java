// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the list tag (elements of one type, unnamed in the binary form).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType;

    public NBTTagList() {
        this("");
    }

    public NBTTagList(String name) {
        super(name);
    }

    @Override public byte func_74732_a() { return 9; }

    /** Appends a tag; the list takes the element type of the tag. */
    public void func_74742_a(NBTBase tag) {
        tagType = tag.func_74732_a();
        tags.add(tag);
    }

    public NBTBase func_74743_b(int index) {
        return tags.get(index);
    }

    public int func_74745_c() {
        return tags.size();
    }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        byte type = tags.isEmpty() ? (byte) 1 : tags.get(0).func_74732_a();
        out.writeByte(type);
        out.writeInt(tags.size());
        for (NBTBase tag : tags) tag.func_74734_a(out);
    }

    @Override
    void func_74735_a(DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tag too deep");
        tagType = in.readByte();
        int count = in.readInt();
        tags = new ArrayList<NBTBase>();
        for (int i = 0; i < count; i++) {
            NBTBase tag = func_74733_a(tagType, null);
            if (tag == null) throw new IOException("Unknown NBT tag type " + tagType);
            tag.func_74735_a(in, depth + 1);
            tags.add(tag);
        }
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList(func_74740_e());
        copy.tagType = tagType;
        for (NBTBase tag : tags) copy.tags.add(tag.func_74737_b());
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (!super.equals(other)) return false;
        NBTTagList list = (NBTTagList) other;
        // Compares only the elements, whereas the host also requires the same element type, so two
        // empty lists of different types are equal here but not in the host.
        return tags.equals(list.tags);
    }

    @Override public int hashCode() { return super.hashCode() ^ tags.hashCode(); }

    @Override
    public String toString() {
        return tags.size() + " entries of type " + NBTTagCompound.typeName(tagType) + " " + tags;
    }
}
