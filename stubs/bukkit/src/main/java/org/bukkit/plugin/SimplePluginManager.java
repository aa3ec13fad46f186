// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Server;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class SimplePluginManager implements PluginManager {
	/** Not read here: plugins read it by reflection to register commands. */
	private final SimpleCommandMap commandMap;
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	public SimplePluginManager(Server instance, SimpleCommandMap commandMap) {
		this.commandMap = commandMap;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Listeners of a disabled plugin are accepted here, while Bukkit throws
		// IllegalPluginAccessException for them.
		Set<String> seen = new HashSet<>();
		List<Handler> found = new ArrayList<>();
		for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				Class<?>[] params = method.getParameterTypes();
				if (method.isAnnotationPresent(EventHandler.class) && !method.isBridge() && params.length == 1
						&& Event.class.isAssignableFrom(params[0])
						&& seen.add(method.getName() + Arrays.toString(params))) {
					method.setAccessible(true);
					found.add(new Handler(listener, plugin, method, params[0]));
				}
			}
		}
		handlers.addAll(found);
	}

	/** Drops the listener's handlers; HandlerList.unregisterAll calls it. */
	public void unregisterAll(Listener listener) {
		handlers.removeIf(handler -> handler.listener == listener);
	}

	@Override
	public void callEvent(Event event) {
		// Handlers here run in registration order, get cancelled events and face no thread check;
		// Bukkit orders them by EventPriority, can skip cancelled events and rejects events fired
		// on the wrong thread.
		for (Handler handler : handlers) {
			if (!handler.plugin.isEnabled() || !handler.type.isAssignableFrom(event.getClass())) {
				continue;
			}
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass " + event.getEventName() + " to " + handler.plugin.getName());
				e.getCause().printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static final class Handler {
		final Listener listener;
		final Plugin plugin;
		final Method method;
		final Class<?> type;

		Handler(Listener listener, Plugin plugin, Method method, Class<?> type) {
			this.listener = listener;
			this.plugin = plugin;
			this.method = method;
			this.type = type;
		}
	}
}
