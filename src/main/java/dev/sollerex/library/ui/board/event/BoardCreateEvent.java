package dev.sollerex.library.ui.board.event;

import dev.sollerex.library.plugin.event.ExtendedCancellableEvent;

import org.bukkit.entity.Player;

/**
 * An event for when a {@link BoardManager} is being created for a {@link Player}
 */
public class BoardCreateEvent extends ExtendedCancellableEvent {
    /**
     * This event is cancellable and carries only the player. BoardCreatedEvent carries the
     * BoardManager instead.
     */
    private Player player;

    /**
     * Creates a new BoardCreateEvent
     *
     * @param player the {@link Player} who this {@link BoardManager} created for.
     */
    public BoardCreateEvent(Player player) {
        this.player = player;
    }
    public Player getPlayer() {
        return player;
    }
}
