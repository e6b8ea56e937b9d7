// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): an event bus: posts an event to every @ForgeSubscribe method whose parameter type it is.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventBus {

    private final List<Object> targets = new ArrayList<Object>();
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    /** Registers every public @ForgeSubscribe method of the object (once per object). */
    public synchronized void register(Object target) {
        for (Object t : targets) {
            if (t == target) return;
        }
        targets.add(target);
        for (Method method : target.getClass().getMethods()) {
            if (method.getAnnotation(ForgeSubscribe.class) == null) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @ForgeSubscribe but does not take one Event");
            }
            method.setAccessible(true);
            handlers.add(new Object[] {target, method, params[0]});
        }
    }

    /**
     * Posts the event to every handler taking its type or a supertype, in registration order;
     * once a cancelable event is canceled the remaining handlers do not get it. True when it
     * ends canceled.
     */
    public boolean post(Event event) {
        List<Object[]> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<Object[]>(handlers);
        }
        // Handlers run in registration order only; Forge sorts by priority and can still pass
        // canceled events to receiveCanceled handlers.
        for (Object[] handler : snapshot) {
            if (!((Class<?>) handler[2]).isInstance(event)) continue;
            if (event.isCancelable() && event.isCanceled()) break;
            try {
                ((Method) handler[1]).invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /** The registered objects. */
    public synchronized List<Object> getListeners() {
        return Collections.unmodifiableList(new ArrayList<Object>(targets));
    }
}
