// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a resource location "domain:path" (assets/<domain>/<path> on the class path).
package net.minecraft.util;

public class ResourceLocation {

    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        if (path == null) throw new IllegalArgumentException("path");
        this.domain = domain == null || domain.length() == 0 ? "minecraft" : domain;
        this.path = path;
    }

    /** "domain:path", or "path" in the host's own domain. */
    public ResourceLocation(String location) {
        this(domainOf(location), pathOf(location));
    }

    private static String domainOf(String location) {
        int colon = location.indexOf(':');
        return colon > 0 ? location.substring(0, colon) : "minecraft";
    }

    private static String pathOf(String location) {
        int colon = location.indexOf(':');
        return colon >= 0 ? location.substring(colon + 1) : location;
    }

    public String func_110624_b() {
        return domain;
    }

    public String func_110623_a() {
        return path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceLocation)) return false;
        ResourceLocation loc = (ResourceLocation) other;
        return domain.equals(loc.domain) && path.equals(loc.path);
    }

    @Override
    public int hashCode() {
        return 31 * domain.hashCode() + path.hashCode();
    }
}
