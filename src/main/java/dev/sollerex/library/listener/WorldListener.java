package dev.sollerex.library.listener;

import org.bukkit.event.Listener;

// Plain listener that Library registers; no line of the code handles world events.
public class WorldListener implements Listener {
}
