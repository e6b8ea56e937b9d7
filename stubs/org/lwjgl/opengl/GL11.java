// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): OpenGL 1.1 (LWJGL): calls do nothing except glColor4f, which keeps the current colour.
package org.lwjgl.opengl;

/**
 * Unlike LWJGL, which throws when the calling thread has no current OpenGL context, these calls
 * need no context.
 */
public final class GL11 {

    public static final int GL_LINES = 0x0001;
    public static final int GL_LINE_LOOP = 0x0002;
    public static final int GL_LEQUAL = 0x0203;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_COLOR_MATERIAL = 0x0B57;
    public static final int GL_ALPHA_TEST = 0x0BC0;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_FLAT = 0x1D00;
    public static final int GL_SMOOTH = 0x1D01;
    public static final int GL_MODELVIEW = 0x1700;
    public static final int GL_PROJECTION = 0x1701;
    public static final int GL_DEPTH_BUFFER_BIT = 0x00000100;
    public static final int GL_ALL_ATTRIB_BITS = 0x000FFFFF;

    /** The current colour (r, g, b, a), as the last glColor4f set it. */
    public static float[] color = {1f, 1f, 1f, 1f};

    public static void glColor4f(float r, float g, float b, float a) {
        color = new float[] {r, g, b, a};
    }

    /**
     * These calls change no state here, unlike OpenGL, and popping an empty matrix or attribute
     * stack records no error.
     */
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glBlendFunc(int sfactor, int dfactor) {}
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glPushAttrib(int mask) {}
    public static void glPopAttrib() {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glScalef(float x, float y, float z) {}
    public static void glRotatef(float angle, float x, float y, float z) {}
    public static void glMatrixMode(int mode) {}
    public static void glLoadIdentity() {}
    public static void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {}
    public static void glClear(int mask) {}
    public static void glDepthMask(boolean flag) {}
    public static void glDepthFunc(int func) {}
    public static void glShadeModel(int mode) {}
    public static void glLineWidth(float width) {}
    public static void glBegin(int mode) {}
    public static void glEnd() {}
    public static void glVertex3f(float x, float y, float z) {}
}
