// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a loaded mod.
package cpw.mods.fml.common;

public interface ModContainer {

    String getModId();

    String getName();

    String getVersion();

    /** The mod's instance. */
    Object getMod();
}
