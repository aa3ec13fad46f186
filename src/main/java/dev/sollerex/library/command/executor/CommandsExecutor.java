/*
 * Connects Bukkit's command and tab-complete callbacks to one CommandData: it checks the optional
 * permission, wraps the sender, label and args in CommandArguments, and runs the handler.
 */
package dev.sollerex.library.command.executor;

import dev.sollerex.library.command.data.CommandData;
import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.utility.BukkitUtil;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CommandsExecutor implements CommandExecutor, TabCompleter {

	private CommandData commandData;


	public CommandsExecutor(CommandData commandData) {
		this.commandData = commandData;
	}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (this.commandData.getPermission() != null) {
			if(!sender.hasPermission(this.commandData.getPermission())) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to execute this command.");
				return true;
			}
		}
		CommandArguments commandArguments = new CommandArguments(sender, label, args);
        this.commandData.execute(commandArguments);
		// Returning true keeps Bukkit from printing the command's usage message, even after a
		// permission refusal.
		return true;
	}
	

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		for (Integer at : this.commandData.getSuggestions().keySet()) {
			// args.length counts the word being typed, so typing "/cmd foo " gives args {"foo",
			// ""}, length 2, and uses the provider keyed 2.
			if (args.length == at) {
				return BukkitUtil
						.getCompletions(args, this.commandData.getSuggestions().get(at).results(sender));
			}
		}
		// Returning null lets Bukkit fall back to its default completion of player names.
		return null;
	}

	public CommandData getCommandData() {
		return commandData;
	}

	

}
