// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
	private final String name;
	private final String main;

	public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
		Object loaded;
		try {
			loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		} catch (RuntimeException e) {
			throw new InvalidDescriptionException(e, "plugin.yml is not valid YAML");
		}
		if (!(loaded instanceof Map)) {
			throw new InvalidDescriptionException("plugin.yml is not a map");
		}
		Map<?, ?> map = (Map<?, ?>) loaded;
		// Only name and main are checked here, while Bukkit also requires version and limits which
		// characters a name may use.
		if (map.get("name") == null || map.get("main") == null) {
			throw new InvalidDescriptionException("plugin.yml needs 'name' and 'main'");
		}
		name = map.get("name").toString();
		main = map.get("main").toString();
	}

	public String getName() { return name; }
	public String getMain() { return main; }
}
