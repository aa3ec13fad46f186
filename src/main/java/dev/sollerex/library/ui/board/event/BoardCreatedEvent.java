package dev.sollerex.library.ui.board.event;

import dev.sollerex.library.plugin.event.ExtendedEvent;
import dev.sollerex.library.ui.board.BoardManager;

/**
 * An event for when a {@link BoardManager} has been created for a {@link Player}
 */
public class BoardCreatedEvent extends ExtendedEvent {

	/**
	 * Keeps its own cancelled flag, although ExtendedEvent is not the cancellable base. It only
	 * matters if the firing code checks isCancelled.
	 */
	private boolean cancelled = false;

	private BoardManager board;

	public BoardCreatedEvent(BoardManager board) {
		this.board = board;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public BoardManager getBoard() {
		return this.board;
	}

	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setBoard(final BoardManager board) {
		this.board = board;
	}
}
