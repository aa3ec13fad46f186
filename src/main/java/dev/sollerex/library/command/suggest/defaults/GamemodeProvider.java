/*
 * Returns a fixed-size list of game mode spellings: numbers, short forms and full names for
 * survival, creative and adventure.
 */
package dev.sollerex.library.command.suggest.defaults;

import dev.sollerex.library.command.suggest.SuggestProvider;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class GamemodeProvider implements SuggestProvider {

	@Override
	public List<String> results(CommandSender sender) {
		return Arrays.asList("0", "s", "surv", "survival", "1", "c", "crea", "creative", "2", "a", "adv", "adventure");
	}

}
