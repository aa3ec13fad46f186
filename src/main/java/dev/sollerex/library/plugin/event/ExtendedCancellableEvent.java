/*
 * Adds a cancel flag, false at first, to ExtendedEvent; listeners set it, and the caller can read
 * it after firing.
 */
package dev.sollerex.library.plugin.event;

import org.bukkit.event.Cancellable;

public class ExtendedCancellableEvent extends ExtendedEvent implements Cancellable {

    private boolean cancelled = false;

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }

}
