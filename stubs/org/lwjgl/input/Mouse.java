// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the mouse (LWJGL): the host sets its state, the game reads it (y counts from the bottom).
package org.lwjgl.input;

public class Mouse {

    private static int x;
    private static int y;
    private static boolean grabbed;
    private static final boolean[] buttons = new boolean[16];

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static boolean isButtonDown(int button) {
        return button >= 0 && button < buttons.length && buttons[button];
    }

    public static boolean isGrabbed() {
        return grabbed;
    }

    public static void setGrabbed(boolean grab) {
        grabbed = grab;
    }

    /** Host side: the pointer position in display pixels, y from the bottom. */
    public static void setPosition(int newX, int newY) {
        x = newX;
        y = newY;
    }

    /** Host side: a button pressed or released. */
    public static void setButtonDown(int button, boolean down) {
        buttons[button] = down;
    }
}
