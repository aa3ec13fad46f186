package dev.sollerex.library.command.suggest.defaults;

import com.google.common.collect.Lists;

import dev.sollerex.library.command.suggest.SuggestProvider;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Suggests online names first, then every other stored player who has joined before.
 */
public class AllPlayersProvider implements SuggestProvider {

	@Override
	public List<String> results(CommandSender sender) {
	   List<String> results = Lists.newArrayList();

	   for (Player online : Bukkit.getOnlinePlayers()) {
	       results.add(online.getName());
	   }

	   for (OfflinePlayer offline : Bukkit.getOfflinePlayers()) {
	       // Skips stored profiles that never actually joined, and online ones, listed above.
	       if (offline.hasPlayedBefore() && !offline.isOnline()) {
	           results.add(offline.getName());
	       }
	   }

	   return results;
	}

}
