// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class Command {
	private final String name;
	private List<String> aliases = new ArrayList<>();

	protected Command(String name) {
		this.name = name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		if (args.length == 0) {
			return Collections.emptyList();
		}
		String last = args[args.length - 1];
		Player viewer = sender instanceof Player ? (Player) sender : null;
		List<String> names = new ArrayList<>();
		for (Player player : Bukkit.getOnlinePlayers()) {
			String playerName = player.getName();
			if ((viewer == null || viewer.canSee(player)) && playerName.regionMatches(true, 0, last, 0, last.length())) {
				names.add(playerName);
			}
		}
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		return names;
	}

	public String getName() { return name; }
	public List<String> getAliases() { return aliases; }

	public Command setAliases(List<String> aliases) {
		this.aliases = new ArrayList<>(aliases);
		return this;
	}

	/**
	 * The description is dropped here, unlike Bukkit, which stores it for getDescription.
	 */
	public Command setDescription(String description) { return this; }
}
