package noppes.npcs.core;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

/**
 * Coremod entry of the entity track fix: names the transformer that hooks
 * NetClientHandler.handleEntity. In a development run FML takes it from
 * -Dfml.coreMods.load=noppes.npcs.core.EntityTrackFixLoadingPlugin; in the jar, from the
 * manifest's FMLCorePlugin.
 */
public class EntityTrackFixLoadingPlugin implements IFMLLoadingPlugin {

    @Override
    public String[] getASMTransformerClass() {
        // FML loads the transformer by this name, so the string must follow any rename of the
        // class.
        return new String[] { "noppes.npcs.core.EntityTrackFixTransformer" };
    }

    public String[] getLibraryRequestClass() {
        // null means no libraries, mod container or setup class.
        return null;
    }

    public String getModContainerClass() {
        return null;
    }

    public String getSetupClass() {
        return null;
    }

    public void injectData(Map<String, Object> data) {
    }
}
