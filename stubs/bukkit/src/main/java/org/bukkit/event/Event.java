// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.event;

public abstract class Event {
	public Event() {
	}

	public String getEventName() { return getClass().getSimpleName(); }
	public abstract HandlerList getHandlers();
}
