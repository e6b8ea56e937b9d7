// Stand-in for Baubles: the bauble slot types, each with its slot in the bauble inventory.
package ru.zeydie.baubles.api;

public enum BaubleType {
    BACKPACK(0);

    private final int slot;

    BaubleType(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

    /** The type of that name (any case), or null. */
    public static BaubleType getValue(String name) {
        for (BaubleType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
