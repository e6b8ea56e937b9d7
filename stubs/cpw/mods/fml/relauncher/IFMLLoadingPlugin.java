// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a loading plugin (coremod) naming class transformers.
package cpw.mods.fml.relauncher;

public interface IFMLLoadingPlugin {

    /** Class names of the transformers to register. */
    String[] getASMTransformerClass();
}
