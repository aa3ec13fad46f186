/*
 * Handles a private message event before delivery. A target who has messages turned off, or who is
 * ignoring the sender, cancels it with a notice to the sender. Otherwise the target hears a note
 * unless sounds are off, and every online socialspy player other than the two parties gets a copy.
 * Cancelling returns early, so no sound or spy copy follows.
 */
package dev.sollerex.library.chat;

import dev.sollerex.library.chat.command.MessageCommands;
import dev.sollerex.library.chat.command.ToggleCommands;
import dev.sollerex.library.chat.event.PlayerMessageEvent;
import dev.sollerex.library.utility.chat.ChatUtil;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Applies the targets' message toggles and ignore lists, plays the sound and copies the message
 * to socialspy players.
 */
public class ChatMessageListener implements Listener {

    @EventHandler
    public void onPlayerMessage(PlayerMessageEvent event) {
        Player player = event.getPlayer();
        Player target = event.getTarget();

        if (ToggleCommands.PLAYERS_MESSAGES.contains(target.getUniqueId())) {
            event.setCancelled(true);
            ChatUtil.sendMessage(player, "&c" + target.getName() + " has messages disabled.");
            return;
        }

        // Needs an ignore list for the target; PlayerListener adds one on join, and a target
        // missing from the map would throw here.
        if (MessageCommands.IGNORE_MAP.get(target.getUniqueId()).contains(player.getUniqueId())) {
            event.setCancelled(true);
            ChatUtil.sendMessage(player, "&c" + target.getName() + " is ignoring you.");
            return;
        }

        if (!ToggleCommands.PLAYERS_SOUNDS.contains(target.getUniqueId())) {
            target.playSound(target.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        }

        for (UUID uuid : MessageCommands.PLAYERS) {
            Player spy = Bukkit.getPlayer(uuid);

            // Offline spies give null and are skipped.
            if (spy != null && !spy.equals(player) && !spy.equals(target)) {
                ChatUtil.sendMessage(spy, "&7[SocialSpy] &r" + player.getName() + " &7-> &r" + target.getName() + "&7: &f" + event.getMessage());
            }
        }
    }

}
