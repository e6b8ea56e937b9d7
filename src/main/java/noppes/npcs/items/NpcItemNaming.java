package noppes.npcs.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps an item id to its registry name. Within each group (swords, bows, shields, items)
 * the ids are sorted and numbered from 1, e.g. the lowest sword id becomes "npcSword1".
 */
public final class NpcItemNaming {

    private NpcItemNaming() {}

    /**
     * Static fields initialise in source order. The id arrays must stay above the name maps, or
     * nameMap would receive null.
     */
    private static final int[] SWORD_IDS = buildSwordIds();
    private static final int[] BOW_IDS = buildBowIds();
    private static final int[] SHIELD_IDS = buildShieldIds();
    private static final int[] ITEMS_IDS = buildItemsIds();

    private static final Map<Integer, String> SWORD_NAMES = nameMap(SWORD_IDS, "npcSword");
    private static final Map<Integer, String> BOW_NAMES = nameMap(BOW_IDS, "npcBow");
    private static final Map<Integer, String> SHIELD_NAMES = nameMap(SHIELD_IDS, "npcShield");
    private static final Map<Integer, String> ITEMS_NAMES = nameMap(ITEMS_IDS, "npcItems");

    public static String sword(int id) {
        return SWORD_NAMES.get(id);
    }

    public static String bow(int id) {
        return BOW_NAMES.get(id);
    }

    public static String shield(int id) {
        return SHIELD_NAMES.get(id);
    }

    public static String items(int id) {
        return ITEMS_NAMES.get(id);
    }

    /**
     * The clone leaves the source array unsorted. Numbers follow id order, not build order: swords
     * 28256..28268 become npcSword1..13, 28271..28276 become 14..19, and 28281 becomes npcSword20.
     * Unknown ids return null.
     */
    private static Map<Integer, String> nameMap(int[] ids, String prefix) {
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < sorted.length; i++) {
            map.put(sorted[i], prefix + (i + 1));
        }
        return map;
    }

    // --- id list builders: base offset + excluded offsets per range ---

    private static int[] buildSwordIds() {
        List<Integer> ids = new ArrayList<>();
        // i in [1,416], exclude 390   (id = 28280 + i)
        for (int i = 1; i < 417; i++) {
            if (i != 390) {
                ids.add(28280 + i);
            }
        }
        // i in [1,119], exclude 36, 37 and 101..119   (id = 28700 + i)
        for (int i = 1; i < 120; i++) {
            // The second condition drops 101..119, so this loop effectively adds 28701..28800
            // without 28736 and 28737.
            if (i != 37 && i != 36 && (i < 101 || i > 119)) {
                ids.add(28700 + i);
            }
        }
        // i in [1,49]   (id = 28835 + i)
        for (int i = 1; i < 50; i++) {
            ids.add(28835 + i);
        }
        // i in [1,13]   (id = 28255 + i)
        for (int i = 1; i < 14; i++) {
            ids.add(28255 + i);
        }
        // i in [1,6]    (id = 28270 + i)
        for (int i = 1; i < 7; i++) {
            ids.add(28270 + i);
        }
        return toArray(ids);
    }

    private static int[] buildBowIds() {
        List<Integer> ids = new ArrayList<>();
        // x in [1,39], exclude 4, 14, 32, 34, 38, 39    (id = 29822 + x)
        for (int x = 1; x < 40; x++) {
            if (x != 4 && x != 14 && x != 39 && x != 38 && x != 32 && x != 34) {
                // 29823..29861 with six gaps. These sort after 28096..28110, so 29823 becomes
                // npcBow16.
                ids.add(29822 + x);
            }
        }
        // x in [1,15]                  (id = 28095 + x)
        for (int x = 1; x < 16; x++) {
            ids.add(28095 + x);
        }
        return toArray(ids);
    }

    private static int[] buildShieldIds() {
        List<Integer> ids = new ArrayList<>();
        // x in [1,35], all included          (id = 28800 + x)
        for (int x = 1; x <= 35; x++) {
            ids.add(28800 + x);
        }
        // x in [1,58], exclude 53            (id = 29874 + x)
        for (int x = 1; x <= 58; x++) {
            if (x != 53) {
                ids.add(29874 + x);
            }
        }
        // x in [1,100], exclude 41..55 and 96..100  (id = 28055 + x)
        for (int x = 1; x <= 100; x++) {
            // The excluded 28096..28110 and 28151..28155 are bow and item ids, so no id is in two
            // groups.
            if (x < 41 || x > 55) {
                if (x < 96 || x > 100) {
                    ids.add(28055 + x);
                }
            }
        }
        return toArray(ids);
    }

    private static int[] buildItemsIds() {
        List<Integer> ids = new ArrayList<>();
        // x in [1,74], all included            (id = 28000 + x + 150)
        for (int x = 1; x < 75; x++) {
            // 28151..28224, so the lowest item id 28151 becomes npcItems1.
            ids.add(28000 + x + 150);
        }
        // x in [1,47], exclude 26..38 and 41..46   (id = 28000 + x + 230)
        for (int x = 1; x < 48; x++) {
            // The excluded 28256..28268 and 28271..28276 are sword ids.
            if (x < 26 || x > 38) {
                if (x < 41 || x > 46) {
                    ids.add(28000 + x + 230);
                }
            }
        }
        // x in [1,916], all included           (id = 28000 + x + 900)
        for (int x = 1; x < 917; x++) {
            ids.add(28000 + x + 900);
        }
        return toArray(ids);
    }

    private static int[] toArray(List<Integer> list) {
        int[] arr = new int[list.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }
}
