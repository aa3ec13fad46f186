// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private boolean cancel;
	private final String message;
	private final Set<Player> recipients;

	/**
	 * Ignores async, which Bukkit keeps for isAsynchronous; this stub has no setters for format or
	 * message.
	 */
	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
		super(who);
		this.message = message;
		this.recipients = players;
	}

	public String getMessage() { return message; }
	public String getFormat() { return "<%1$s> %2$s"; }
	public Set<Player> getRecipients() { return recipients; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
	@Override public HandlerList getHandlers() { return handlers; }
}
