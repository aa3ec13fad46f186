/*
 * Suggests the names of the worlds the server has loaded, in the order Bukkit lists them, the same
 * for every sender.
 */
package dev.sollerex.library.command.suggest.defaults;

import dev.sollerex.library.command.suggest.SuggestProvider;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class WorldProvider implements SuggestProvider {

	@Override
	public List<String> results(CommandSender sender) {
		return Bukkit.getWorlds().stream().map(World::getName).collect(Collectors.toList());
	}

}
