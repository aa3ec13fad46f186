/*
 * Suggests the name of each stored player who has joined before, online or not, in the order the
 * server returns them.
 */
package dev.sollerex.library.command.suggest.defaults;

import com.google.common.collect.Lists;

import dev.sollerex.library.command.suggest.SuggestProvider;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class OfflinePlayersProvider implements SuggestProvider {
	
	@Override
	public List<String> results(CommandSender sender) {
	   List<String> results = Lists.newArrayList();
	   for (OfflinePlayer offline : Bukkit.getOfflinePlayers()) {
	      // Skips profiles the server stores that never actually joined.
	      if (offline.hasPlayedBefore()) {
	          results.add(offline.getName());
	      }
	   }
	 
	   return results;
	}

}
