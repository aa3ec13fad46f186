// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Server;

public class SimpleCommandMap implements CommandMap {
	protected final Map<String, Command> knownCommands = new ConcurrentHashMap<>();

	public SimpleCommandMap(Server server) {
	}

	@Override
	public boolean register(String fallbackPrefix, Command command) {
		String label = command.getName().toLowerCase(Locale.ROOT);
		boolean registered = knownCommands.putIfAbsent(label, command) == null;
		for (String alias : command.getAliases()) {
			knownCommands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
		}
		knownCommands.put(fallbackPrefix.toLowerCase(Locale.ROOT).trim() + ":" + label, command);
		return registered;
	}

	public boolean dispatch(CommandSender sender, String cmdLine) {
		String[] words = cmdLine.split(" ", -1);
		Command command = getCommand(words[0]);
		if (command == null) {
			return false;
		}
		// Exceptions thrown by execute pass straight out of this stub, while Bukkit wraps them in
		// a CommandException.
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public List<String> tabComplete(CommandSender sender, String cmdLine) {
		int space = cmdLine.indexOf(' ');
		if (space < 0) {
			List<String> labels = new ArrayList<>();
			// Every label that starts with the typed text is offered here, with no permission
			// check, while Bukkit leaves out commands the sender may not use.
			for (String label : knownCommands.keySet()) {
				if (label.regionMatches(true, 0, cmdLine, 0, cmdLine.length())) {
					labels.add("/" + label);
				}
			}
			Collections.sort(labels);
			return labels;
		}
		String label = cmdLine.substring(0, space);
		Command command = getCommand(label);
		if (command == null) {
			return null;
		}
		return command.tabComplete(sender, label, cmdLine.substring(space + 1).split(" ", -1));
	}

	public Command getCommand(String name) { return knownCommands.get(name.toLowerCase(Locale.ROOT)); }
}
