// Stand-in for the Bukkit API's SimplePluginManager (Minecraft 1.8.8): hands each event to the
// handlers that take it, in the order of registration.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class SimplePluginManager implements PluginManager {
    public final List<Handler> handlers = new ArrayList<>();

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are seen here, while Bukkit also registers non-public handlers
        // declared in the listener class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                // EventHandler priority is ignored, so handlers run in registration order, where
                // Bukkit orders them from LOWEST to MONITOR.
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** A handler that throws is reported and the event goes on to the next one. */
    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            if (handler.method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName());
                (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
            }
        }
    }

    public void unregisterAll(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    public static final class Handler {
        public final Plugin plugin;
        public final Listener listener;
        private final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }
}
