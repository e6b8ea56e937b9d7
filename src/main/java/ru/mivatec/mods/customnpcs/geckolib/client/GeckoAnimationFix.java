package ru.mivatec.mods.customnpcs.geckolib.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib3.core.builder.Animation;

/**
 * Reads a GeckoLib model's files straight from the mod's assets on the class path:
 * assets/customnpcs/animations/&lt;folder&gt;/&lt;model&gt;.animation.json and
 * assets/customnpcs/geo/npcs/&lt;model&gt;.geo.json. Results are cached per file.
 */
public class GeckoAnimationFix {

    private static final String ASSETS = "assets/customnpcs/";

    /** folder/model -> animations by name; null = no file (cached too). */
    private static final Map<String, Map<String, Animation>> animations = new HashMap<String, Map<String, Animation>>();
    /** model -> lowest Y of its cubes. */
    private static final Map<String, Double> minY = new HashMap<String, Double>();

    /**
     * The animations of {@code model}'s animation file in {@code folder} ("npcs", "blocks"), keyed by
     * animation name in file order; null when the model has no animation file or it cannot be read.
     */
    public static synchronized Map<String, Animation> getAnimations(String folder, String model) {
        // Without a model name the result is null and nothing is cached.
        if (model == null || model.isEmpty()) return null;
        String key = folder + "/" + model;
        // containsKey is used because a missing file is cached as null and must not be read again.
        // Both lookups are synchronized because the caches are plain hash maps.
        if (animations.containsKey(key)) return animations.get(key);

        Map<String, Animation> result = null;
        // For folder "npcs" and model "x" the path is
        // assets/customnpcs/animations/npcs/x.animation.json.
        JsonObject root = read(ASSETS + "animations/" + key + ".animation.json");
        // A file without an "animations" object is cached as null as well.
        if (root != null && root.has("animations") && root.get("animations").isJsonObject()) {
            result = new LinkedHashMap<String, Animation>();
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("animations").entrySet()) {
                Animation animation = new Animation();
                animation.animationName = entry.getKey();
                result.put(entry.getKey(), animation);
            }
            // The same map goes to every caller, so it is made read-only.
            result = Collections.unmodifiableMap(result);
        }
        animations.put(key, result);
        return result;
    }

    /**
     * The lowest Y of {@code model}'s geometry (bones' cubes, their origin's Y) in model units
     * (1/16 block); 0 when the model has no geometry file or no cubes.
     */
    public static synchronized double getModelMinY(String model) {
        if (model == null || model.isEmpty()) return 0;
        // A cached 0 is still a non-null Double, so it counts as a hit.
        Double cached = minY.get(model);
        if (cached != null) return cached;

        // The first cube replaces the starting 0, so origins at Y 4 and 10 give 4, not 0.
        double lowest = 0;
        boolean found = false;
        JsonObject root = read(ASSETS + "geo/npcs/" + model + ".geo.json");
        if (root != null && root.has("minecraft:geometry") && root.get("minecraft:geometry").isJsonArray()) {
            for (JsonElement geometry : root.getAsJsonArray("minecraft:geometry")) {
                JsonArray bones = array(geometry, "bones");
                if (bones == null) continue;
                for (JsonElement bone : bones) {
                    JsonArray cubes = array(bone, "cubes");
                    if (cubes == null) continue;
                    for (JsonElement cube : cubes) {
                        JsonArray origin = array(cube, "origin");
                        // A cube whose origin has fewer than two values is skipped.
                        if (origin == null || origin.size() < 2) continue;
                        double y = origin.get(1).getAsDouble();
                        if (!found || y < lowest) lowest = y;
                        found = true;
                    }
                }
            }
        }
        // A missing file or a model with no cubes caches 0.
        minY.put(model, lowest);
        return lowest;
    }

    private static JsonArray array(JsonElement element, String name) {
        if (element == null || !element.isJsonObject()) return null;
        JsonElement child = element.getAsJsonObject().get(name);
        return child != null && child.isJsonArray() ? child.getAsJsonArray() : null;
    }

    /** The JSON object of a class path resource; null when it is missing or not a JSON object. */
    private static JsonObject read(String path) {
        // The path has no leading slash, as the class loader expects.
        InputStream in = GeckoAnimationFix.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        Reader reader = null;
        try {
            reader = new InputStreamReader(in, "UTF-8");
            JsonElement element = new JsonParser().parse(reader);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            System.out.println("[GeckoAnimationFix] cannot read " + path + ": " + e);
            return null;
        } finally {
            try {
                // Closing the reader also closes the stream. The stream is closed on its own only
                // when no reader was made.
                if (reader != null) reader.close(); else in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
