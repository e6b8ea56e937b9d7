// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): OpenGL 1.2 constants (LWJGL).
package org.lwjgl.opengl;

public final class GL12 {
    public static final int GL_RESCALE_NORMAL = 0x803A;
}
