// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the compound tag (named tags by key).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

    private Map<String, NBTBase> tagMap = new HashMap<String, NBTBase>();

    public NBTTagCompound() {
        this("");
    }

    public NBTTagCompound(String name) {
        super(name);
    }

    @Override public byte func_74732_a() { return 10; }

    // ---- setters ----

    public void func_74782_a(String key, NBTBase tag) {
        tagMap.put(key, tag.func_74738_o(key));
    }

    public void func_74774_a(String key, byte value) { tagMap.put(key, new NBTTagByte(key, value)); }
    public void func_74777_a(String key, short value) { tagMap.put(key, new NBTTagShort(key, value)); }
    public void func_74768_a(String key, int value) { tagMap.put(key, new NBTTagInt(key, value)); }
    public void func_74776_a(String key, float value) { tagMap.put(key, new NBTTagFloat(key, value)); }
    public void func_74778_a(String key, String value) { tagMap.put(key, new NBTTagString(key, value)); }
    public void func_74783_a(String key, int[] value) { tagMap.put(key, new NBTTagIntArray(key, value)); }
    public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

    // ---- getters (missing keys give the empty value) ----

    public NBTBase func_74781_a(String key) { return tagMap.get(key); }
    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    public byte func_74771_c(String key) {
        // A key that holds a tag of another type throws a plain ClassCastException here, where the
        // host wraps it in a crash report.
        return tagMap.containsKey(key) ? ((NBTTagByte) tagMap.get(key)).field_74756_a : 0;
    }

    public short func_74765_d(String key) {
        return tagMap.containsKey(key) ? ((NBTTagShort) tagMap.get(key)).field_74752_a : 0;
    }

    public int func_74762_e(String key) {
        return tagMap.containsKey(key) ? ((NBTTagInt) tagMap.get(key)).field_74748_a : 0;
    }

    public float func_74760_g(String key) {
        return tagMap.containsKey(key) ? ((NBTTagFloat) tagMap.get(key)).field_74750_a : 0f;
    }

    public String func_74779_i(String key) {
        return tagMap.containsKey(key) ? ((NBTTagString) tagMap.get(key)).field_74751_a : "";
    }

    public int[] func_74759_k(String key) {
        return tagMap.containsKey(key) ? ((NBTTagIntArray) tagMap.get(key)).field_74749_a : new int[0];
    }

    public NBTTagCompound func_74775_l(String key) {
        return tagMap.containsKey(key) ? (NBTTagCompound) tagMap.get(key) : new NBTTagCompound(key);
    }

    public NBTTagList func_74761_m(String key) {
        return tagMap.containsKey(key) ? (NBTTagList) tagMap.get(key) : new NBTTagList(key);
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public void func_82580_o(String key) {
        tagMap.remove(key);
    }

    // ---- binary form ----

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        for (NBTBase tag : tagMap.values()) func_74731_a(tag, out);
        out.writeByte(0);
    }

    @Override
    void func_74735_a(DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tag too deep");
        tagMap.clear();
        while (true) {
            NBTBase tag = readNamed(in, depth + 1);
            if (tag.func_74732_a() == 0) break;
            tagMap.put(tag.func_74740_e(), tag);
        }
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound(func_74740_e());
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            copy.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && tagMap.equals(((NBTTagCompound) other).tagMap);
    }

    @Override public int hashCode() { return super.hashCode() ^ tagMap.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(func_74740_e()).append(":[");
        boolean first = true;
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append(']').toString();
    }

    static String typeName(byte id) {
        switch (id) {
            case 0: return "TAG_End";
            case 1: return "TAG_Byte";
            case 2: return "TAG_Short";
            case 3: return "TAG_Int";
            case 5: return "TAG_Float";
            case 6: return "TAG_Double";
            case 8: return "TAG_String";
            case 9: return "TAG_List";
            case 10: return "TAG_Compound";
            case 11: return "TAG_Int_Array";
            default: return "UNKNOWN";
        }
    }
}
