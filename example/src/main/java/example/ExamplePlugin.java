/*
 * Shows a plugin built on the library. At start it hooks a chat adapter that filters each line
 * with the default chat filter and broadcasts it with the sender's rank name. It then registers a
 * player timer whose name, prefix and default cooldown come from its annotation.
 */
package example;

import dev.sollerex.library.Library;
import dev.sollerex.library.LibraryAPI;
import dev.sollerex.library.chat.Chat;
import dev.sollerex.library.chat.ChatAdapter;
import dev.sollerex.library.chat.filter.ChatFilter;
import dev.sollerex.library.plugin.ExtendedPlugin;
import dev.sollerex.library.timer.PlayerTimer;
import dev.sollerex.library.timer.annotation.TimerInfo;
import dev.sollerex.library.utility.chat.ChatUtil;

import org.bukkit.entity.Player;

/**
 * A plugin using the library: it formats and filters chat, and adds a "Combat Tag" timer that
 * /timer set combattag <player> 30s starts.
 */
public class ExamplePlugin extends ExtendedPlugin {

    @Override
    protected void start() {
        // Used only to read the default filter inside the adapter below.
        Chat chat = new Chat();
        new Chat(this, new ChatAdapter() {
            @Override
            public void format(Player player, String message) {
                // ChatListener cancels the host's own line before calling format, so this
                // broadcast is the only copy of the message that players see.
                ChatUtil.broadcast("&7[" + LibraryAPI.getProfile(player.getUniqueId()).getRank().getName() + "&7] &f"
                        + player.getName() + "&7: &f" + message);
            }

            @Override
            public ChatFilter filter() {
                // Read again for every chat line, when ChatListener checks it for blocked words
                // and links.
                return chat.getDefaultChatFilter();
            }
        });

        Library.getInstance().getTimerHandler().registerTimer(this, new CombatTagTimer());
    }

    @TimerInfo(name = "Combat Tag", prefix = "&cCombat Tag", timeColor = "&f", defaultCooldown = 30)
    public static class CombatTagTimer extends PlayerTimer {
    }

}
