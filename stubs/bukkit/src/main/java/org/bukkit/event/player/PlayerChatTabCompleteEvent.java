// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.event.player;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerChatTabCompleteEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private final String message;
	private final Collection<String> completions;

	public PlayerChatTabCompleteEvent(Player who, String message, Collection<String> completions) {
		super(who);
		this.message = message;
		this.completions = completions;
	}

	public String getChatMessage() { return message; }
	public Collection<String> getTabCompletions() { return completions; }
	@Override public HandlerList getHandlers() { return handlers; }
}
