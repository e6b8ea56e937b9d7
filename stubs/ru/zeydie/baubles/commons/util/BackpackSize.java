// Stand-in for Baubles: the backpack sizes (slot count and id).
package ru.zeydie.baubles.commons.util;

public enum BackpackSize {
    SMALL("small", 9), MEDIUM("medium", 18);

    private final String id;
    private final int slotCount;

    BackpackSize(String id, int slotCount) {
        this.id = id;
        this.slotCount = slotCount;
    }

    public String getId() {
        return id;
    }

    public int getSlotCount() {
        return slotCount;
    }
}
