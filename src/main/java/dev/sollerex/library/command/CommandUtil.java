package dev.sollerex.library.command;

import dev.sollerex.library.utility.chat.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandUtil {

	/**
	 * Global error for <code>"X ... not found."</code>
	 * @param object The thing which is being searched.
	 * @param named  What the user searched for.
	 * @return The generated error message.
	 */
	public static String notFound(String object, String named) {
		// The searched name is shown in &f inside quotes, with the rest in &c. For example,
		// notFound("Player", "Bob") gives "&cPlayer '&fBob&c' not found." before translation.
		return ChatUtil.translate("&c" + object + " '&f" + named + "&c' not found.");
	}

	/**
	 * Global usage printing for command.
	 * @param label Command label used.
	 * @param usage Usage of the command.
	 * @return The generated error message.
	 */
	public static String printUsage(String label, String usage) {
		return ChatUtil.translate("&cInvalid usage, please use: /" + label + " " + usage);
	}

	/**
	 * Global notify for command.
	 * @param sender Who executed.
	 * @param senderName What name we'll show on the notify.
	 * @param message The message we're gonna send.
	 * @param permission The permission who can see this.
	 */
	public static void announce(CommandSender sender, String senderName, String message, String permission) {
		String format = "&7&o[" + senderName + "&7&o: " + message + "&7&o]";

		// The sender gets the bare message, not the bracketed format.
		ChatUtil.sendMessage(sender, message);

		// For a player sender, every other player holding the permission sees the notice, and the
		// console always gets a copy. A null permission reaches the console only.
		if(sender instanceof Player) {
			for(Player online : Bukkit.getOnlinePlayers()) {
				if(!online.equals(sender) && permission != null && online.hasPermission(permission)) {
					ChatUtil.sendMessage(online, format);
				}
			}

			ChatUtil.broadcastConsole(format);
		}else {
			// For a non-player sender, only players holding the permission are told, and the
			// console gets no copy. A null permission reaches nobody.
			for(Player online : Bukkit.getOnlinePlayers()) {
				if(permission == null || !online.hasPermission(permission)) {
					continue;
				}

				ChatUtil.sendMessage(online, format);
			}
		}
	}

}
