// Stand-in Bukkit server for this project (not a real Minecraft server).
package stub.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** A player with no client: keeps what it is sent and prints it as "[name] text". */
public final class StubPlayer implements Player {
	private final StubServer server;
	private final String name;
	private final UUID uuid;
	private volatile boolean op;
	private volatile boolean online;
	private volatile boolean playedBefore;
	private final Set<String> permissions = ConcurrentHashMap.newKeySet();
	private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private final List<BaseComponent[]> components = Collections.synchronizedList(new ArrayList<BaseComponent[]>());
	private final List<Sound> sounds = Collections.synchronizedList(new ArrayList<Sound>());
	private final Spigot spigot = new Spigot() {
		@Override
		public void sendMessage(BaseComponent... message) {
			components.add(message);
			System.out.println("[" + name + "] " + ChatColor.stripColor(BaseComponent.toLegacyText(message)));
		}
	};

	StubPlayer(StubServer server, String name, UUID uuid) {
		this.server = server;
		this.name = name;
		this.uuid = uuid;
	}

	public void addPermission(String node) { permissions.add(node.toLowerCase(Locale.ROOT)); }
	public List<String> getMessages() { return messages; }
	public List<BaseComponent[]> getComponents() { return components; }
	public List<Sound> getSounds() { return sounds; }
	void setOnline(boolean online) { this.online = online; }
	void setPlayedBefore(boolean playedBefore) { this.playedBefore = playedBefore; }

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	@Override public String getName() { return name; }
	@Override public UUID getUniqueId() { return uuid; }
	@Override public boolean isOp() { return op; }
	public void setOp(boolean value) { op = value; }

	@Override
	public boolean hasPermission(String node) {
		// Ops pass every node here, and the set grants no child nodes; in Bukkit an op still lacks
		// a node whose default is false unless it is set, and a granted parent permission also
		// grants its children.
		return op || permissions.contains(node.toLowerCase(Locale.ROOT));
	}

	@Override public boolean hasPlayedBefore() { return playedBefore; }
	@Override public boolean isOnline() { return online; }
	@Override public Player getPlayer() { return online ? this : null; }
	/**
	 * Always the same fixed point in the world named "world", however the player would move on a
	 * real server.
	 */
	@Override public Location getLocation() { return new Location(server.getWorld("world"), 0.5, 64, 0.5); }

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	@Override public boolean canSee(Player player) { return true; }
	@Override public Spigot spigot() { return spigot; }

	@Override
	public boolean equals(Object other) {
		return other instanceof StubPlayer && ((StubPlayer) other).uuid.equals(uuid);
	}

	@Override public int hashCode() { return uuid.hashCode(); }
	@Override public String toString() { return "StubPlayer{name=" + name + "}"; }
}
