// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.SimplePluginManager;

public class HandlerList {
	public HandlerList() {
	}

	public static void unregisterAll(Listener listener) {
		((SimplePluginManager) Bukkit.getPluginManager()).unregisterAll(listener);
	}
}
