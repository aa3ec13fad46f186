// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
	Map<String, Object> serialize();
}
