package dev.sollerex.library.ui.menu;

import org.bukkit.event.Listener;

// Plain listener that Library registers; no line of the code opens a menu.
public class MenuListener implements Listener {
}
