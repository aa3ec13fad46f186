// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
