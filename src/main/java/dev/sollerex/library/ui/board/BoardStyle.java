package dev.sollerex.library.ui.board;

// Plain type that BoardSettings names; no line of the code creates a board.
public class BoardStyle {
}
