package dev.sollerex.library.ui.nametag;

// Plain type that NametagAdapter names; no line of the code applies a nametag.
public class BufferedNametag {
}
