/*
 * Supplies tab-completion candidates, which may depend on the sender asking.
 */
package dev.sollerex.library.command.suggest;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface SuggestProvider {

	List<String> results(CommandSender sender);
}
