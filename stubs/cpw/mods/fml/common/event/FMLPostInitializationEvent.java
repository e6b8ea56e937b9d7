// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the post-initialization event of a mod.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
