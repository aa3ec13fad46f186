/*
 * Implements private messages between online players, a reply to the last partner, a per-player
 * ignore toggle and a socialspy toggle for staff. message and reply share one flow: look up both
 * colored usernames through the permission adapter and fire a cancellable PlayerMessageEvent. Only
 * if the event is not cancelled are both copies sent and the pair recorded in MESSAGE_MAP, which
 * tells reply whom to answer. The three static collections are shared by every instance, and any
 * commands from non-player senders return without a reply.
 */
package dev.sollerex.library.chat.command;

import dev.sollerex.library.Library;
import dev.sollerex.library.chat.event.PlayerMessageEvent;
import dev.sollerex.library.command.CommandUtil;
import dev.sollerex.library.command.annotation.Command;
import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.type.Commands;
import dev.sollerex.library.utility.chat.ChatUtil;
import dev.sollerex.library.utility.chat.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageCommands extends Commands {

    /**
     * Maps each player to the last player they exchanged a message with; entries are written in
     * both directions and are only overwritten here, never removed.
     */
    private static Map<UUID, UUID> MESSAGE_MAP = new HashMap<>();

    /**
     * Per-player list of ignored UUIDs; ignore expects the sender's list to be present already,
     * since it reads the list without creating one.
     */
    public static Map<UUID, List<UUID>> IGNORE_MAP = new HashMap<>();

    /**
     * UUIDs of players who turned socialspy on; this class only toggles membership.
     */
    public static List<UUID> PLAYERS = new ArrayList<>();

    @Command(name = "message", description = "Send a message to a player.", aliases = {"msg", "m", "tell"})
    public void message(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();
        String[] args = arguments.getArguments();

        if (!(sender instanceof Player)) {
            return;
        }

        // A target and at least one word are required, so both zero and one argument end with the
        // usage text.
        if (args.length == 0) {
            ChatUtil.sendMessage(sender, CommandUtil.printUsage(arguments.getLabel(), "<target> <message...>")); return;
        }

        if (args.length == 1) {
            ChatUtil.sendMessage(sender, CommandUtil.printUsage(arguments.getLabel(), "<target> <message...>")); return;
        }

        Player player = (Player) sender;

        Player target = Bukkit.getPlayer(args[0]);

        if (target == null) {
            ChatUtil.sendMessage(sender, CommandUtil.notFound("Player", args[0])); return;
        }

        // Joins the arguments from index 1 on, dropping the target name; color codes typed by the
        // sender are stripped below, while the prefix codes are translated.
        String message = TextUtil.implode(1, args);
        String playerName = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(player.getUniqueId()).getColoredUsername();
        String targetName = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(target.getUniqueId()).getColoredUsername();

        PlayerMessageEvent event = new PlayerMessageEvent(player, target, message);
        event.call();

        // A listener that cancels the event stops both messages and leaves MESSAGE_MAP unchanged,
        // so reply still points at the previous partner.
        if (!event.isCancelled()) {
            player.sendMessage(ChatUtil.translate("&7(To &r" + targetName + "&7) ") + ChatColor.stripColor(message));
            target.sendMessage(ChatUtil.translate("&7(From &r" + playerName + "&7) ") + ChatColor.stripColor(message));

            // Both directions are stored, so after A messages B, either A or B can use reply to
            // reach the other.
            MESSAGE_MAP.put(player.getUniqueId(), target.getUniqueId());
            MESSAGE_MAP.put(target.getUniqueId(), player.getUniqueId());
        }
    }

    @Command(name = "reply", description = "Reply a message.", aliases = "r")
    public void reply(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();
        String[] args = arguments.getArguments();

        if (!(sender instanceof Player)) {
            return;
        }

        if (args.length == 0) {
            ChatUtil.sendMessage(sender, CommandUtil.printUsage(arguments.getLabel(), "<message...>")); return;
        }

        Player player = (Player) sender;

        // reply takes no target argument, so it fails unless an earlier message or reply created
        // an entry for this player.
        if (!MESSAGE_MAP.containsKey(player.getUniqueId())) {
            ChatUtil.sendMessage(sender, "&cPlayer to reply message not found."); return;
        }

        UUID uuid = MESSAGE_MAP.get(player.getUniqueId());
        Player target = Bukkit.getPlayer(uuid);

        // The partner has gone offline, so the offline player's stored name is used in the
        // not-found text.
        if (target == null) {
            ChatUtil.sendMessage(sender, CommandUtil.notFound("Player", Bukkit.getOfflinePlayer(uuid).getName())); return;
        }

        // All arguments form the message here, starting at index 0, because reply takes no target.
        String message = TextUtil.implode(0, args);
        String playerName = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(player.getUniqueId()).getColoredUsername();
        String targetName = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(target.getUniqueId()).getColoredUsername();

        PlayerMessageEvent event = new PlayerMessageEvent(player, target, message);
        event.call();

        if (!event.isCancelled()) {
            player.sendMessage(ChatUtil.translate("&7(To &r" + targetName + "&7) ") + ChatColor.stripColor(message));
            target.sendMessage(ChatUtil.translate("&7(From &r" + playerName + "&7) ") + ChatColor.stripColor(message));

            MESSAGE_MAP.put(player.getUniqueId(), target.getUniqueId());
            MESSAGE_MAP.put(target.getUniqueId(), player.getUniqueId());
        }
    }

    @Command(name = "ignore", description = "Ignore a player")
    public void ignore(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();
        String[] args = arguments.getArguments();

        if (!(sender instanceof Player)) {
            return;
        }

        if (args.length == 0) {
            ChatUtil.sendMessage(sender, CommandUtil.printUsage(arguments.getLabel(), "<target>")); return;
        }

        Player player = (Player) sender;

        Player target = Bukkit.getPlayer(args[0]);

        if (target == null) {
            ChatUtil.sendMessage(sender, CommandUtil.notFound("Player", args[0])); return;
        }

        if (target.equals(player)) {
            ChatUtil.sendMessage(sender, "&cYou cannot ignore yourself."); return;
        }

        List<UUID> ignores = IGNORE_MAP.get(player.getUniqueId());

        // Running ignore twice on the same target toggles it: the first run adds the UUID and the
        // second removes it.
        if (ignores.contains(target.getUniqueId())) {
            ignores.remove(target.getUniqueId());

            ChatUtil.sendMessage(sender, "&aYou are no longer ignoring &r" + Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(target.getUniqueId()).getColoredUsername());
        } else {
            ignores.add(target.getUniqueId());

            ChatUtil.sendMessage(sender, "&cYou are ignoring &r" + Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(target.getUniqueId()).getColoredUsername());
        }
    }

    @Command(name = "socialspy", description = "Ignore a player", permission = "library.staff")
    public void socialspy(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();

        if (!(sender instanceof Player)) {
            return;
        }

        Player player = (Player) sender;

        // Same toggle pattern: presence in the list means socialspy is on, so a second run turns
        // it off.
        if (PLAYERS.contains(player.getUniqueId())) {
            PLAYERS.remove(player.getUniqueId());
            ChatUtil.sendMessage(sender, "&cYou have disable the socialspy.");
        } else {
            PLAYERS.add(player.getUniqueId());
            ChatUtil.sendMessage(sender, "&aYou have enable the socialspy.");
        }
    }
}
