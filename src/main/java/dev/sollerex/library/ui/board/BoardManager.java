package dev.sollerex.library.ui.board;

// Plain type that BoardCreatedEvent names; no line of the code creates a board.
public class BoardManager {
}
