// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the pre-initialization event of a mod.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {

    private final File suggestedConfig;

    public FMLPreInitializationEvent(File configDir, String modId) {
        this.suggestedConfig = new File(configDir, modId + ".cfg");
    }

    /** <config dir>/<modid>.cfg */
    public File getSuggestedConfigurationFile() {
        return suggestedConfig;
    }
}
