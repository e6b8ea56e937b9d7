// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the mod loader: constructs the @Mod classes and runs their lifecycle events (client side).
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Loader {

    private static final Loader INSTANCE = new Loader();

    private final List<ModContainer> mods = new ArrayList<ModContainer>();

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modId) {
        return INSTANCE.find(modId) != null;
    }

    public List<ModContainer> getModList() {
        return Collections.unmodifiableList(mods);
    }

    private ModContainer find(String modId) {
        for (ModContainer mod : mods) {
            if (mod.getModId().equals(modId)) return mod;
        }
        return null;
    }

    /** The container of a mod instance, or null. */
    public ModContainer findContainerFor(Object mod) {
        for (ModContainer container : mods) {
            if (container.getMod() == mod) return container;
        }
        return null;
    }

    /**
     * Loads the @Mod classes by name (through this class's loader) and constructs them; then
     * fills their @Mod.Instance and @SidedProxy fields (client side); then runs pre-init and init
     * on every mod in turn.
     */
    public void loadMods(String... classNames) {
        List<ModContainer> loaded = new ArrayList<ModContainer>();
        // Unlike FML, which finds mods by scanning the mods folder and the classpath, this stub
        // loads only the class names it is given.
        for (String name : classNames) {
            try {
                Class<?> cls = Class.forName(name, true, Loader.class.getClassLoader());
                Mod annotation = cls.getAnnotation(Mod.class);
                if (annotation == null) throw new IllegalArgumentException(name + " has no @Mod annotation");
                java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                Container container = new Container(annotation, ctor.newInstance());
                mods.add(container);
                loaded.add(container);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Could not load mod " + name, unwrap(e));
            }
        }
        for (ModContainer mod : loaded) inject(mod);

        File configDir = new File(System.getProperty("user.dir"), "config");
        for (ModContainer mod : loaded) {
            fire(mod, new FMLPreInitializationEvent(configDir, mod.getModId()));
        }
        // Only pre-init and init are sent, whereas FML also sends construction and post-init
        // events, which this stub never fires.
        for (ModContainer mod : loaded) fire(mod, new FMLInitializationEvent());
    }

    private void inject(ModContainer mod) {
        Class<?> cls = mod.getMod().getClass();
        for (Field field : cls.getDeclaredFields()) {
            try {
                Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
                if (instance != null) {
                    String id = instance.value().length() == 0 ? mod.getModId() : instance.value();
                    ModContainer target = find(id);
                    if (target != null) set(field, mod.getMod(), target.getMod());
                }
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                // Only clientSide is read, so serverSide is never used, unlike FML, which picks
                // the proxy by the running side.
                if (proxy != null && proxy.clientSide().length() > 0) {
                    Class<?> proxyClass = Class.forName(proxy.clientSide(), true, Loader.class.getClassLoader());
                    java.lang.reflect.Constructor<?> ctor = proxyClass.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    set(field, mod.getMod(), ctor.newInstance());
                }
            } catch (Exception e) {
                throw new RuntimeException("Could not inject " + field + " of " + mod.getModId(), unwrap(e));
            }
        }
    }

    private static void set(Field field, Object mod, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(Modifier.isStatic(field.getModifiers()) ? null : mod, value);
    }

    private void fire(ModContainer mod, Object event) {
        for (Method method : mod.getMod().getClass().getDeclaredMethods()) {
            if (method.getAnnotation(Mod.EventHandler.class) == null) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !params[0].isInstance(event)) continue;
            try {
                method.setAccessible(true);
                method.invoke(Modifier.isStatic(method.getModifiers()) ? null : mod.getMod(), event);
            } catch (Exception e) {
                Throwable cause = unwrap(e);
                throw new RuntimeException("Mod " + mod.getModId() + " failed in " + method.getName() + ": " + cause, cause);
            }
        }
    }

    private static Throwable unwrap(Throwable e) {
        return e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
    }

    private static final class Container implements ModContainer {
        private final Mod annotation;
        private final Object mod;

        Container(Mod annotation, Object mod) {
            this.annotation = annotation;
            this.mod = mod;
        }

        public String getModId() { return annotation.modid(); }
        public String getName() { return annotation.name().length() > 0 ? annotation.name() : annotation.modid(); }
        public String getVersion() { return annotation.version(); }
        public Object getMod() { return mod; }

        @Override
        public String toString() {
            return getModId() + " (" + getName() + " " + getVersion() + ", " + mod.getClass().getName() + ")";
        }
    }
}
