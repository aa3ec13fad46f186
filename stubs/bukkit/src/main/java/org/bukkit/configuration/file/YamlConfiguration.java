// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

/** The real MemorySection/FileConfiguration tree flattened into one class; sections are LinkedHashMaps. */
public class YamlConfiguration {
	private static final String TYPE_KEY = ConfigurationSerialization.SERIALIZED_TYPE_KEY;
	private final Map<String, Object> root = new LinkedHashMap<>();

	public YamlConfiguration() {
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
			return config;
		} catch (IOException | InvalidConfigurationException e) {
			// Any failure here, a missing file included, is printed to standard error, while
			// Bukkit ignores a missing file and logs other failures through its logger.
			System.err.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration();
		}
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object loaded;
		try {
			// Comments in the text are dropped on load and never written back by saveToString,
			// whereas Bukkit's YamlConfiguration keeps them.
			loaded = convert(yaml().load(contents), true);
		} catch (RuntimeException e) {
			throw new InvalidConfigurationException(e);
		}
		if (loaded != null && !(loaded instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a Map.");
		}
		root.clear();
		if (loaded != null) {
			root.putAll((Map<String, Object>) loaded);
		}
	}

	public String saveToString() {
		return root.isEmpty() ? "" : yaml().dump(convert(root, false));
	}

	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			Files.createDirectories(parent.toPath());
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public Object get(String path) {
		// No defaults are consulted in this stub, while in Bukkit a missing value falls back to
		// the defaults section when one is set.
		return get(path, null);
	}

	public Object get(String path, Object def) {
		if (path.isEmpty()) {
			return root;
		}
		// The separator here is always '.', while Bukkit takes it from the options, where '.' is
		// only the default.
		String[] keys = path.split("\\.", -1);
		Map<String, Object> section = parent(keys, false);
		Object value = section == null ? null : section.get(keys[keys.length - 1]);
		return value == null ? def : value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.", -1);
		Map<String, Object> section = parent(keys, value != null);
		if (section != null && value == null) {
			section.remove(keys[keys.length - 1]);
		} else if (section != null) {
			section.put(keys[keys.length - 1], value instanceof Map ? convert(value, true) : value);
		}
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/** The section holding the last key of the path; null when missing and not created. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String[] keys, boolean create) {
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				if (!create) {
					return null;
				}
				section.put(keys[i], next = new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) next;
		}
		return section;
	}

	private static Yaml yaml() {
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setIndent(2);
		LoaderOptions load = new LoaderOptions();
		return new Yaml(new SafeConstructor(load), new Representer(dump), dump, load);
	}

	/** Copies maps and lists deeply. Loading turns maps holding "==" into objects; saving does the reverse. */
	private static Object convert(Object value, boolean loading) {
		if (!loading && value instanceof ConfigurationSerializable) {
			ConfigurationSerializable object = (ConfigurationSerializable) value;
			Map<String, Object> map = new LinkedHashMap<>();
			map.put(TYPE_KEY, ConfigurationSerialization.getAlias(object.getClass()));
			map.putAll(object.serialize());
			return convert(map, false);
		}
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			((Map<?, ?>) value).forEach((key, item) -> map.put(String.valueOf(key), convert(item, loading)));
			return loading && map.containsKey(TYPE_KEY) ? ConfigurationSerialization.deserializeObject(map) : map;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).stream().map(item -> convert(item, loading)).collect(Collectors.toList());
		}
		return value;
	}
}
