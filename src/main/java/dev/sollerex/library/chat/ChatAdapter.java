package dev.sollerex.library.chat;

import dev.sollerex.library.chat.filter.ChatFilter;

import org.bukkit.entity.Player;

public interface ChatAdapter {

    /**
     * Formats the specified player with the format provided. (Use colors).
     *
     * @param player the player to format.
     * @param format the format to use.
     */
    void format(Player player, String format);

    /**
     * Gets the filter to use.
     *
     * @return the filter to use.
     */
    ChatFilter filter();
}
