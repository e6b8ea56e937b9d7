package net.minecraft.launchwrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.junit.runners.BlockJUnit4ClassRunner;

/**
 * Test helper doing the launcher's part: each test class gets a fresh LaunchClassLoader, the host
 * stand-in is started in it with the mod (and the mods named by {@link Mods}), and the test class
 * itself is loaded through it, so it sees the started host and the transformed classes.
 */
public class LaunchRunner extends BlockJUnit4ClassRunner {

    /** Other mods to load beside the mod's own class. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Mods {
        String[] value();
    }

    public LaunchRunner(Class<?> testClass) throws Exception {
        super(launch(testClass));
    }

    private static Class<?> launch(Class<?> testClass) throws Exception {
        Mods extra = testClass.getAnnotation(Mods.class);
        String[] mods = extra == null ? new String[0] : extra.value();
        // The mod's own class always comes first, followed by the Mods entries in their order.
        String[] all = new String[mods.length + 1];
        all[0] = "noppes.npcs.CustomNpcs";
        System.arraycopy(mods, 0, all, 1, mods.length);
        LaunchClassLoader loader = new LaunchClassLoader(LaunchRunner.class.getClassLoader());
        // The context loader is set as well, so code that loads classes through it gets the same
        // classes.
        Thread.currentThread().setContextClassLoader(loader);
        // The cast to Object passes the array as the single String[] argument instead of spreading
        // it as varargs.
        loader.loadClass("net.minecraft.client.main.Main").getMethod("start", String[].class).invoke(null, (Object) all);
        // JUnit runs the copy of the test class loaded here, not the one it was given.
        return loader.loadClass(testClass.getName());
    }
}
