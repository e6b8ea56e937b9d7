// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): translation of keys through the language files (every assets/<domain>/lang/en_US.lang on the class path).
package net.minecraft.util;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StatCollector {

    private static final Map<String, String> table = new HashMap<String, String>();
    private static final Set<String> loadedDomains = new HashSet<String>();

    /** The translation of the key, or the key itself when no language file has it. */
    public static String func_74838_a(String key) {
        synchronized (table) {
            loadDomains();
            String value = table.get(key);
            return value == null ? key : value;
        }
    }

    // The host's own domain and the domain of every loaded mod (its id in lower case).
    private static void loadDomains() {
        load("minecraft");
        for (ModContainer mod : Loader.instance().getModList()) {
            load(mod.getModId().toLowerCase());
        }
    }

    private static void load(String domain) {
        if (!loadedDomains.add(domain)) return;
        String path = "assets/" + domain + "/lang/en_US.lang";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = StatCollector.class.getClassLoader();
        try {
            // Every language file of the domain on the class path, as the host merges them across resource packs.
            for (URL url : Collections.list(cl.getResources(path))) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() == 0 || line.charAt(0) == '#') continue;
                    int eq = line.indexOf('=');
                    if (eq > 0) table.put(line.substring(0, eq), line.substring(eq + 1));
                }
                reader.close();
            }
        } catch (Exception e) {
            System.err.println("Could not read " + path + ": " + e);
        }
    }
}
