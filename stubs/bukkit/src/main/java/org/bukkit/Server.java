// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();
	OfflinePlayer[] getOfflinePlayers();
	Player getPlayer(String name);
	Player getPlayer(UUID id);
	OfflinePlayer getOfflinePlayer(String name);
	OfflinePlayer getOfflinePlayer(UUID id);
	PluginManager getPluginManager();
	ConsoleCommandSender getConsoleSender();
	BukkitScheduler getScheduler();
	List<World> getWorlds();
	World getWorld(String name);
	Messenger getMessenger();
}
