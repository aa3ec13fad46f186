// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
	boolean hasPlayedBefore();
	boolean isOnline();
	Player getPlayer();
}
