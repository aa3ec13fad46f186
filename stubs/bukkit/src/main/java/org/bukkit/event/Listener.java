// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.event;

public interface Listener {
}
