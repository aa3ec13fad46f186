/*
 * Lets a player switch sounds and private messages off and back on by adding or removing their
 * UUID in one of two shared static lists. Both commands work the same way and ignore non-player
 * senders.
 */
package dev.sollerex.library.chat.command;

import dev.sollerex.library.command.annotation.Command;
import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.type.Commands;
import dev.sollerex.library.utility.chat.ChatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ToggleCommands extends Commands {

    /**
     * The command replies describe being in PLAYERS_SOUNDS as having sounds disabled;
     * PLAYERS_MESSAGES works the same way for messages.
     */
    public static List<UUID> PLAYERS_SOUNDS = new ArrayList<>();
    public static List<UUID> PLAYERS_MESSAGES = new ArrayList<>();


    @Command(name = "togglesounds", description = "Toggles the messages.", aliases = "sounds")
    public void sounds(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();

        if (!(sender instanceof Player)) {
            return;
        }

        Player player = (Player) sender;

        // A UUID already in the list is removed, which the reply reports as enabled; otherwise it
        // is added, so two runs return a player to where they started.
        if (PLAYERS_SOUNDS.contains(player.getUniqueId())) {
            PLAYERS_SOUNDS.remove(player.getUniqueId());
            ChatUtil.sendMessage(sender, "&aYou have enable the sounds.");
        } else {
            PLAYERS_SOUNDS.add(player.getUniqueId());
            ChatUtil.sendMessage(sender, "&cYou have disable the sounds.");
        }
    }

    @Command(name = "togglemessages", description = "Toggles the messages.", aliases = {"togglepm", "messages"})
    public void messages(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();

        if (!(sender instanceof Player)) {
            return;
        }

        Player player = (Player) sender;

        // Same toggle as sounds but on PLAYERS_MESSAGES, so the two settings change independently
        // of each other.
        if (PLAYERS_MESSAGES.contains(player.getUniqueId())) {
            PLAYERS_MESSAGES.remove(player.getUniqueId());
            ChatUtil.sendMessage(sender, "&aYou have enable the messages.");
        } else {
            PLAYERS_MESSAGES.add(player.getUniqueId());
            ChatUtil.sendMessage(sender, "&cYou have disable the messages.");
        }
    }

}
