package dev.sollerex.library.listener;

import org.bukkit.event.Listener;

// Plain listener that Library registers; no line of the code handles skulls.
public class SkullListener implements Listener {
}
