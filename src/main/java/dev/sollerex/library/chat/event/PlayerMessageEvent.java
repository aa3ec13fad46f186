/*
 * Holds the sender, the target and the text of one private message. Its cancel flag comes from
 * ExtendedCancellableEvent, so a listener such as ChatMessageListener can stop delivery.
 */
package dev.sollerex.library.chat.event;

import dev.sollerex.library.plugin.event.ExtendedCancellableEvent;

import org.bukkit.entity.Player;

/**
 * An event for when a {@link Player} sends a private message to another.
 */
public class PlayerMessageEvent extends ExtendedCancellableEvent {

    private Player player;
    private Player target;
    private String message;

    /**
     * Nothing is checked; the getters return the values exactly as given.
     */
    public PlayerMessageEvent(Player player, Player target, String message) {
        this.player = player;
        this.target = target;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public Player getTarget() {
        return target;
    }

    public String getMessage() {
        return message;
    }
}
