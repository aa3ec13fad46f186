/*
 * Holds a board style and a tick count, both fixed by the constructor since no setters exist.
 */
package dev.sollerex.library.ui.board;

import java.beans.ConstructorProperties;

public class BoardSettings {
	private BoardStyle boardStyle;
	private long ticks;

	public BoardStyle getBoardStyle() {
		return this.boardStyle;
	}

	public long getTicks() {
		return this.ticks;
	}

	/**
	 * Names the constructor parameters so bean tooling can map properties to arguments.
	 */
	@ConstructorProperties({"boardStyle", "ticks"})
	public BoardSettings(final BoardStyle boardStyle, final long ticks) {
		this.boardStyle = boardStyle;
		this.ticks = ticks;
	}
}
