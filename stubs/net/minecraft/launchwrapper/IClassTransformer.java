// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): a class transformer applied to the bytes of each class the launch class loader loads.
package net.minecraft.launchwrapper;

public interface IClassTransformer {

    byte[] transform(String name, String transformedName, byte[] bytes);
}
