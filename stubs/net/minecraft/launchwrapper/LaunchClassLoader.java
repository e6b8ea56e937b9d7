// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): the launch class loader: loads the game's classes itself, through the registered transformers.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class LaunchClassLoader extends ClassLoader {

    /**
     * A fixed list of parent-first prefixes; the launchwrapper's loader instead keeps exclusion
     * lists that callers can extend through addClassLoaderExclusion and addTransformerExclusion.
     */
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "sun.", "jdk.", "org.junit.", "junit.", "org.hamcrest.", "org.objectweb.asm.",
        "com.google.", "net.minecraft.launchwrapper."
    };

    private final ClassLoader parent;
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

    public LaunchClassLoader(ClassLoader parent) {
        super(parent);
        this.parent = parent != null ? parent : ClassLoader.getSystemClassLoader();
    }

    /** Loads the transformer class through this loader, instantiates it and applies it to every class loaded from now on. */
    public void registerTransformer(String className) {
        try {
            Class<?> cls = loadClass(className);
            transformers.add((IClassTransformer) cls.newInstance());
        } catch (Exception e) {
            // Fails loudly here, whereas the launchwrapper's loader logs the error and goes on
            // without the transformer.
            throw new RuntimeException("Could not register transformer " + className, e);
        }
    }

    public List<IClassTransformer> getTransformers() {
        return Collections.unmodifiableList(transformers);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> cls = findLoadedClass(name);
            if (cls == null) {
                if (parentFirst(name)) {
                    cls = parent.loadClass(name);
                } else {
                    cls = findClass(name);
                }
            }
            if (resolve) resolveClass(cls);
            return cls;
        }
    }

    private static boolean parentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = parent.getResource(path);
        // Classes of the runtime itself (in modules) stay the parent's.
        if (url == null || "jrt".equals(url.getProtocol())) return parent.loadClass(name);
        byte[] bytes;
        try {
            InputStream in = url.openStream();
            try {
                bytes = readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        for (IClassTransformer transformer : new ArrayList<IClassTransformer>(transformers)) {
            // Passes the class name as both the untransformed and the transformed name, since this
            // stub applies no renaming step between them.
            bytes = transformer.transform(name, name, bytes);
            if (bytes == null) throw new ClassNotFoundException(name + " (removed by " + transformer.getClass().getName() + ")");
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            String pkg = name.substring(0, dot);
            if (getPackage(pkg) == null) {
                try {
                    definePackage(pkg, null, null, null, null, null, null, null);
                } catch (IllegalArgumentException alreadyDefined) {
                    // another thread defined it
                }
            }
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Override
    public URL getResource(String name) {
        return parent.getResource(name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        return parent.getResources(name);
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return parent.getResourceAsStream(name);
    }
}
