/*
 * Screens each chat line before it is shown. Players without library.staff are first held to the
 * chat control's mute and slow-down, the latter tracked in the "chat" cooldown. Then, when an
 * adapter is set, its filter may reject the line, and otherwise its format replaces the host's
 * line. With no adapter the event passes on untouched, so the host prints its default format.
 */
package dev.sollerex.library.chat;

import dev.sollerex.library.Library;
import dev.sollerex.library.chat.control.ChatControl;
import dev.sollerex.library.chat.filter.ChatFilter;
import dev.sollerex.library.utility.chat.ChatUtil;
import dev.sollerex.library.utility.cooldown.Cooldowns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Applies the chat control to players without library.staff, then the registered adapter's filter
 * and format.
 */
public class ChatListener implements Listener {

    /**
     * Group 1 is the host. The scheme is optional, and the lookahead stops a match in the middle
     * of a label, so "evil.example/free" yields host "evil.example".
     */
    private static final Pattern LINK = Pattern.compile("(?i)(?:https?://)?((?:[a-z0-9-]+\\.)+[a-z]{2,})(?![a-z0-9-])");

    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        ChatControl chatControl = Library.getInstance().getChatManager().getChatControl();

        // Staff skip only the mute and the slow-down; the filter below still applies to them.
        if (!player.hasPermission("library.staff")) {
            if (chatControl.isMuted()) {
                event.setCancelled(true);
                ChatUtil.sendMessage(player, "&cThe chat is muted.");
                return;
            }

            if (chatControl.isDelayed()) {
                long remaining = Cooldowns.getRemaining("chat", player.getUniqueId());

                if (remaining > 0) {
                    event.setCancelled(true);
                    ChatUtil.sendMessage(player, "&cThe chat is slowed, you can talk again in &f" + Cooldowns.transform(remaining, true) + "&c.");
                    return;
                }

                // The delay starts before the filter runs, so a line that the filter then blocks
                // still counts. With a 5s delay, a second line sent 1ms later has 4999ms left,
                // which is shown as "5s".
                Cooldowns.put("chat", player.getUniqueId(), chatControl.getDelay());
            }
        }

        ChatAdapter adapter = ChatHandler.getAdapter();

        if (adapter == null) {
            return;
        }

        if (isBlocked(adapter.filter(), event.getMessage())) {
            event.setCancelled(true);
            ChatUtil.sendMessage(player, "&cYour message contains blocked words or links.");
            return;
        }

        // The adapter sends its own formatted line, so the host's line is cancelled.
        event.setCancelled(true);
        adapter.format(player, event.getMessage());
    }

    /**
     * A blacklisted word or phrase counts only as whole words, ignoring case. A link passes when its
     * host is a whitelisted host or under one.
     */
    private boolean isBlocked(ChatFilter filter, String message) {
        for (String word : filter.getBlacklistedWords()) {
            // Quoting makes the entry literal, and the \w guards need a non-word character or the
            // end of the text on both sides. With "noob", "you NOOB" matches but "noobs" does not.
            // Spaces inside a phrase must appear exactly as written.
            if (Pattern.compile("(?i)(?<![\\w])" + Pattern.quote(word) + "(?![\\w])").matcher(message).find()) {
                return true;
            }
        }

        Matcher matcher = LINK.matcher(message);

        while (matcher.find()) {
            String host = matcher.group(1).toLowerCase();

            if (filter.getWhitelistedLinks().stream().noneMatch(link -> host.equals(link) || host.endsWith("." + link))) {
                return true;
            }
        }

        return false;
    }

}
