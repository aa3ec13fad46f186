// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public class StandardMessenger implements Messenger {
	@Override
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		if (plugin == null || channel == null) {
			throw new IllegalArgumentException("Plugin and channel cannot be null");
		}
	}
}
