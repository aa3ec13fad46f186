// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
	boolean isOp();
	boolean hasPermission(String name);
}
