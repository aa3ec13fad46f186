package dev.sollerex.library.ui.tablist.entry;

// Plain type that TabAdapter names; no line of the code builds a tab list.
public class TabEntry {
}
