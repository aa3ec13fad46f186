/*
 * Suggests the names of online players. The console gets all of them, while a player only gets
 * those it can see, so completion lists no one hidden from that player.
 */
package dev.sollerex.library.command.suggest.defaults;

import com.google.common.collect.Lists;

import dev.sollerex.library.command.suggest.SuggestProvider;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OnlinePlayersProvider implements SuggestProvider {

	@Override
	public List<String> results(CommandSender sender) {
	   List<String> results = Lists.newArrayList();
	   // A player sender only gets the players it can see.
	   for (Player online : Bukkit.getOnlinePlayers()) {
	       if (!(sender instanceof Player) || ((Player) sender).canSee(online)) {
	           results.add(online.getName());
	       }
	   }

	   return results;
	}

}
