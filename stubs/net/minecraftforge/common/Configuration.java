// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a configuration file of categories holding typed keys ("I:key=value").
package net.minecraftforge.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {

    private final File file;
    private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();

    /**
     * Forge's constructor loads the file at once, but this stub reads nothing until load() is
     * called, so callers must call load() before get().
     */
    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file if it exists. */
    public void load() {
        categories.clear();
        if (file == null || !file.exists()) return;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                Map<String, Property> current = null;
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#")) continue;
                    if (line.endsWith("{")) {
                        current = category(unquote(line.substring(0, line.length() - 1).trim()));
                    } else if (line.equals("}")) {
                        current = null;
                    } else if (current != null && line.length() > 2 && line.charAt(1) == ':') {
                        int eq = line.indexOf('=');
                        if (eq < 0) continue;
                        String key = unquote(line.substring(2, eq).trim());
                        current.put(key, new Property(key, line.substring(eq + 1), line.charAt(0)));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read configuration " + file, e);
        }
    }

    /** Writes every category and key to the file. */
    public void save() {
        if (file == null) return;
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                out.write("# Configuration file\n\n");
                for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
                    out.write(quote(cat.getKey()) + " {\n");
                    for (Property p : cat.getValue().values()) {
                        out.write("    " + p.getType() + ":" + quote(p.getName()) + "=" + p.getString() + "\n");
                    }
                    out.write("}\n\n");
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not write configuration " + file, e);
        }
    }

    /** The int property of the key, added with the default when missing or not an int. */
    public Property get(String category, String key, int defaultValue) {
        Map<String, Property> cat = category(category);
        Property p = cat.get(key);
        if (p == null || p.getType() != 'I') {
            p = new Property(key, Integer.toString(defaultValue), 'I');
            cat.put(key, p);
        } else {
            try {
                Integer.parseInt(p.getString().trim());
            } catch (NumberFormatException e) {
                p.setValue(Integer.toString(defaultValue));
            }
        }
        return p;
    }

    private Map<String, Property> category(String name) {
        String key = name.toLowerCase();
        Map<String, Property> cat = categories.get(key);
        if (cat == null) {
            cat = new TreeMap<String, Property>();
            categories.put(key, cat);
        }
        return cat;
    }

    private static String quote(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') return "\"" + s + "\"";
        }
        return s;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
