package dev.sollerex.library.plugin.event;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Base for the library's events; call() fires it through the plugin manager.
 */
public class ExtendedEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    public void call() {
        Bukkit.getPluginManager().callEvent(this);
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

}
