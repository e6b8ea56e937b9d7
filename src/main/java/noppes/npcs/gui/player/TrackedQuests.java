package noppes.npcs.gui.player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import noppes.npcs.QuestLogData;

/**
 * Static, in-memory store of quests the player has pinned for tracking, kept in insertion order.
 * Not persisted.
 *
 * Each tracked entry remembers whether its expanded preview is visible, so the user
 * can collapse one task without losing the expanded state of another.
 */
public final class TrackedQuests {

    public static final class Entry {
        public final String category;
        public final String quest;
        /** When true, the quest preview is shown underneath this entry. */
        public boolean expanded = false;

        Entry(String category, String quest) {
            this.category = category;
            this.quest = quest;
        }
    }

    private static final LinkedHashMap<String, Entry> tracked = new LinkedHashMap<>();
    /** Shared reference to the most recently stored quest log data. */
    public static QuestLogData lastData;

    private TrackedQuests() {}

    /**
     * Pairs that join to the same "category:quest" text share one entry.
     */
    private static String key(String category, String quest) { return category + ":" + quest; }

    public static boolean isTracked(String category, String quest) {
        return tracked.containsKey(key(category, quest));
    }

    /**
     * Re-adding creates a fresh Entry, so a re-tracked quest starts collapsed.
     */
    public static void toggle(String category, String quest) {
        String k = key(category, quest);
        if (tracked.containsKey(k)) tracked.remove(k);
        else tracked.put(k, new Entry(category, quest));
    }

    /**
     * A new list, so callers may untrack while iterating. The Entry objects are shared, so setting
     * expanded on them changes the stored state.
     */
    public static List<Entry> all() {
        return new ArrayList<>(tracked.values());
    }

    public static void untrack(String category, String quest) {
        // Untracking an absent quest does nothing.
        tracked.remove(key(category, quest));
    }
}
