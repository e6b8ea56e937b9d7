/*
 * Reads per-item maxDamage and maxStackSize overrides from JSON files in four config directories.
 * The first lookup loads them all into two id-keyed maps. Both getters read these maps and fall
 * back to the caller's default when an id has no entry. Files that fail to parse are logged and
 * skipped.
 */
package noppes.npcs.items;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-item maxDamage / maxStackSize overrides read lazily from the JSON files in
 * config/CustomNPCs/{swords,bows,shields,items}. Each JSON object needs an "id";
 * "maxDamage" and "maxStackSize" are optional. File names are irrelevant.
 */
public class ItemStatsConfig {

    /**
     * Relative paths, so they resolve against the process's working directory.
     */
    private static final File[] DIRS = {
            new File("config/CustomNPCs/swords"),
            new File("config/CustomNPCs/bows"),
            new File("config/CustomNPCs/shields"),
            new File("config/CustomNPCs/items")
    };

    private static Map<Integer, Integer> maxDamageById;
    private static Map<Integer, Integer> maxStackSizeById;

    /** Returns the configured maxDamage override for item with this id, else {@code defaultValue}. */
    public static int getMaxDamage(int id, int defaultValue) {
        ensureLoaded();
        Integer override = maxDamageById.get(id);
        return override != null ? override.intValue() : defaultValue;
    }

    /** Returns the configured maxStackSize override for item with this id, else {@code defaultValue}. */
    public static int getMaxStackSize(int id, int defaultValue) {
        ensureLoaded();
        Integer override = maxStackSizeById.get(id);
        return override != null ? override.intValue() : defaultValue;
    }

    private static void ensureLoaded() {
        // The damage map doubles as the loaded flag; both maps are assigned only after the whole
        // scan, so a finished load is never seen half-filled by the same thread.
        if (maxDamageById != null) return;

        Map<Integer, Integer> loadedDamage = new HashMap<>();
        Map<Integer, Integer> loadedStackSize = new HashMap<>();

        for (File dir : DIRS) {
            File[] files = dir.listFiles();
            // A missing or unreadable directory gives null and is skipped.
            if (files == null) continue;
            for (File file : files) {
                // Case-insensitive, so both "a.json" and "A.JSON" are read.
                if (!file.getName().toLowerCase().endsWith(".json")) continue;
                try {
                    FileReader reader = new FileReader(file);
                    try {
                        JsonElement parsed = new JsonParser().parse(reader);
                        // A continue inside the inner try still runs the finally block, so skipped
                        // files are closed too.
                        if (!parsed.isJsonObject()) continue;
                        JsonObject obj = parsed.getAsJsonObject();
                        if (!obj.has("id")) continue;
                        // Later directories and later files overwrite earlier entries for the same
                        // id; the order of files within a directory is whatever listFiles returns.
                        Integer id = obj.get("id").getAsInt();
                        if (obj.has("maxDamage")) loadedDamage.put(id, obj.get("maxDamage").getAsInt());
                        // If maxDamage is stored and maxStackSize then fails to parse, the damage
                        // entry stays although the file is reported as failed.
                        if (obj.has("maxStackSize")) loadedStackSize.put(id, obj.get("maxStackSize").getAsInt());
                    } finally {
                        reader.close();
                    }
                } catch (Throwable t) {
                    // Malformed JSON, a non-numeric value and any other failure are all logged
                    // here, and only that file is skipped.
                    System.out.println("[ItemStatsConfig] failed to read " + file.getName() + ": " + t);
                }
            }
        }

        maxDamageById = loadedDamage;
        maxStackSizeById = loadedStackSize;
        System.out.println("[ItemStatsConfig] loaded "
                + maxDamageById.size() + " maxDamage override(s) and "
                + maxStackSizeById.size() + " maxStackSize override(s) from " + Arrays.toString(DIRS));
    }
}
