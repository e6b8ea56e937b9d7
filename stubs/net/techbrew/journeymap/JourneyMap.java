// Stand-in for JourneyMap: the mod object, holding the minimap properties.
package net.techbrew.journeymap;

import cpw.mods.fml.common.Mod;
import net.techbrew.journeymap.properties.MiniMapProperties;

@Mod(modid = "journeymap", name = "JourneyMap", version = "3.0")
public class JourneyMap {
    private static JourneyMap instance;

    public final MiniMapProperties miniMapProperties = new MiniMapProperties();

    public JourneyMap() {
        instance = this;
    }

    public static synchronized JourneyMap getInstance() {
        if (instance == null) {
            instance = new JourneyMap();
        }
        return instance;
    }
}
