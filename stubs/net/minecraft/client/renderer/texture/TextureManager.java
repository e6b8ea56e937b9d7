// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): binds textures; records what was bound and what has no file.
package net.minecraft.client.renderer.texture;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public final List<ResourceLocation> bound = new ArrayList<ResourceLocation>();
    public final Set<ResourceLocation> missing = new LinkedHashSet<ResourceLocation>();
    private final Set<String> checked = new HashSet<String>();

    public void func_110577_a(ResourceLocation location) {
        // Only recorded; unlike the host, nothing is loaded or bound in OpenGL.
        bound.add(location);
        String domain = location.func_110624_b();
        String path = location.func_110623_a();
        if (checked.add(domain + ":" + path) && !exists(domain, path)) {
            missing.add(location);
        }
    }

    /** True when assets/<domain>/<path> is on the class path; the host's own "minecraft" textures are the host's. */
    private boolean exists(String domain, String path) {
        if ("minecraft".equals(domain)) {
            return true;
        }
        String resource = "assets/" + domain + "/" + path;
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        URL url = context == null ? null : context.getResource(resource);
        if (url == null) {
            url = TextureManager.class.getClassLoader().getResource(resource);
        }
        return url != null;
    }
}
