// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.configuration.serialization;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigurationSerialization {
	public static final String SERIALIZED_TYPE_KEY = "==";
	private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new ConcurrentHashMap<>();
	private static final Map<Class<?>, String> names = new ConcurrentHashMap<>();

	protected ConfigurationSerialization() {
	}

	public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
		registerClass(clazz, clazz.getName());
	}

	public static void registerClass(Class<? extends ConfigurationSerializable> clazz, String alias) {
		aliases.put(alias, clazz);
		names.putIfAbsent(clazz, alias);
	}

	public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) {
		return aliases.get(alias);
	}

	/** The alias written under "==": the first one the class was registered with, else its class name. */
	public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
		// Annotations on the class are not read here, while in Bukkit SerializableAs can set the
		// alias.
		String alias = names.get(clazz);
		return alias == null ? clazz.getName() : alias;
	}

	public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
		Object alias = args.get(SERIALIZED_TYPE_KEY);
		if (alias == null) {
			throw new IllegalArgumentException("Args doesn't contain type key ('" + SERIALIZED_TYPE_KEY + "')");
		}
		Class<? extends ConfigurationSerializable> clazz = getClassByAlias(alias.toString());
		if (clazz == null) {
			throw new IllegalArgumentException("Specified class does not exist ('" + alias + "')");
		}
		try {
			for (String name : new String[] {"deserialize", "valueOf"}) {
				Method method = find(clazz, name);
				if (method != null) {
					return (ConfigurationSerializable) method.invoke(null, args);
				}
			}
			return clazz.getConstructor(Map.class).newInstance(args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Could not deserialize " + alias, e);
		}
	}

	private static Method find(Class<?> clazz, String name) {
		try {
			Method method = clazz.getMethod(name, Map.class);
			boolean usable = Modifier.isStatic(method.getModifiers())
					&& ConfigurationSerializable.class.isAssignableFrom(method.getReturnType());
			return usable ? method : null;
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
