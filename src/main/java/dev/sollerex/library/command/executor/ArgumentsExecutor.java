/*
 * Runs a command made of sub-arguments for Bukkit. onCommand checks the command-wide permission
 * and wraps the sender, label and words. It passes them to the help when no word was typed, or to
 * the argument dispatch otherwise. onTabComplete offers the permitted sub-argument names for the
 * first word, and for later words the suggestions that sub-argument declares for that position.
 */
package dev.sollerex.library.command.executor;

import dev.sollerex.library.command.data.ArgumentData;
import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.suggest.SuggestProvider;
import dev.sollerex.library.command.type.Arguments;
import dev.sollerex.library.utility.BukkitUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ArgumentsExecutor implements CommandExecutor, TabCompleter {

	private Arguments arguments;

	public ArgumentsExecutor(Arguments arguments) {
		this.arguments = arguments;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// An empty permission means no check, so anyone can run the command.
		if (!this.arguments.getPermission().isEmpty() && !sender.hasPermission(this.arguments.getPermission())) {
			sender.sendMessage(ChatColor.RED + "You don't have permission to execute this command.");
			return true;
		}
		CommandArguments commandArguments = new CommandArguments(sender, label, args);
		// Typing just "/label" shows the help instead of dispatching.
		if (args.length == 0) {
			this.arguments.executeHelp(commandArguments);
		} else {
			this.arguments.executeArguments(commandArguments);
		}
		// Returning true keeps Bukkit from printing the plugin.yml usage line.
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// The first word completes the sub-argument names the sender may use.
		if (args.length == 1) {
			List<String> names = new ArrayList<>();
			for (ArgumentData argumentData : this.arguments.getArguments()) {
				// Sub-arguments mark "no permission" with null, unlike the empty string used for
				// the whole command.
				if (argumentData.getPermission() == null || sender.hasPermission(argumentData.getPermission())) {
					names.add(argumentData.getName());
				}
			}
			return BukkitUtil.getCompletions(args, names);
		}
		// Later words are counted after the sub-argument name, so key 1 completes its first word.
		ArgumentData argumentData = this.arguments.getArgument(args[0]);
		if (argumentData != null) {
			SuggestProvider provider = argumentData.getSuggestions().get(args.length - 1);
			if (provider != null) {
				return BukkitUtil.getCompletions(args, provider.results(sender));
			}
		}
		// Null makes Bukkit fall back to its default completion of player names.
		return null;
	}

	public Arguments getArguments() {
		return arguments;
	}

}
