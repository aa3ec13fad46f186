package dev.sollerex.library.ui.board.event;

import dev.sollerex.library.plugin.event.ExtendedCancellableEvent;

import org.bukkit.entity.Player;

/**
 * An event for when {@link Player}'s {@link BoardManager} is being destroyed
 */
public class BoardDestroyEvent extends ExtendedCancellableEvent {
    /**
     * This event is cancellable and carries only the player. The board being destroyed is not
     * exposed.
     */
    private Player player;

    /**
     * Creates a new BoardDestroyEvent
     *
     * @param player the {@link Player} whose {@link BoardManager} is being destroyed
     */
    public BoardDestroyEvent(Player player) {
        this.player = player;
    }
    public Player getPlayer() {
        return player;
    }
}
