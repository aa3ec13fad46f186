/*
 * Sends '&'-coloured text to one sender, to a list of lines, to everyone, to the console or to
 * players with a permission. Every path goes through translate before sending.
 */
package dev.sollerex.library.utility.chat;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatUtil {

    /**
     * Turns '&' colour codes into Bukkit colours.
     */
    public static String translate(String text) {
        // Only an '&' followed by a valid colour or format code changes; any other '&' stays as
        // typed.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(translate(message));
    }

    public static void sendMessage(CommandSender sender, List<String> messages) {
        for (String message : messages) {
            sendMessage(sender, message);
        }
    }

    /**
     * Sends to every online player and the console.
     */
    public static void broadcast(String message) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            sendMessage(player, message);
        }
        // The console gets the same line after the players.
        broadcastConsole(message);
    }

    public static void broadcastConsole(String message) {
        sendMessage(Bukkit.getConsoleSender(), message);
    }

    /**
     * Unlike broadcast, this does not send to the console.
     */
    public static void broadcastWithPermission(String permission, String message) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.hasPermission(permission)) {
                sendMessage(player, message);
            }
        }
    }

}
