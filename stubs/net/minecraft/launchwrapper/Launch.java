// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the launcher: starts the game inside a launch class loader.
package net.minecraft.launchwrapper;

public class Launch {

    public static void main(String[] args) throws Exception {
        LaunchClassLoader loader = new LaunchClassLoader(Launch.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        // No tweakers run here, unlike the host.
        Class<?> main = loader.loadClass("net.minecraft.client.main.Main");
        try {
            main.getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) throw (Exception) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw e;
        }
    }
}
