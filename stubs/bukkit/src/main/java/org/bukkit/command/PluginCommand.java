// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	protected PluginCommand(String name, Plugin owner) {
		super(name);
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		boolean success = executor != null && executor.onCommand(sender, this, commandLabel, args);
		if (!success) {
			// Bukkit's default usage message, sent when an executor returns false.
			sender.sendMessage("/" + getName());
		}
		return success;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> result = executor instanceof TabCompleter
				? ((TabCompleter) executor).onTabComplete(sender, this, alias, args) : null;
		return result == null ? super.tabComplete(sender, alias, args) : result;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
