// Stand-in Bukkit server for this project (not a real Minecraft server).
package stub.bukkit;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.bukkit.scheduler.BukkitScheduler;

/** One world, fake players, a console and a main thread at 20 ticks a second. */
public final class StubServer implements Server {
	static final String UNKNOWN_COMMAND = "Unknown command. Type \"/help\" for help.";

	private final File root;
	private final StubScheduler scheduler = new StubScheduler();
	private final MainThread console = new MainThread(scheduler);
	private final Thread mainThread = new Thread(console, "Server thread");
	private final StubConsole consoleSender = new StubConsole();
	private final SimpleCommandMap commandMap = new SimpleCommandMap(this);
	private final SimplePluginManager pluginManager = new SimplePluginManager(this, commandMap);
	private final StandardMessenger messenger = new StandardMessenger();
	private final World world = () -> "world";
	private final List<StubPlayer> players = new CopyOnWriteArrayList<>();
	private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();

	private StubServer(File root) {
		this.root = root;
	}

	public static StubServer start(File root) {
		StubServer server = new StubServer(root);
		Bukkit.setServer(server);
		Command plugins = new Command("plugins") {
			@Override
			public boolean execute(CommandSender sender, String label, String[] args) {
				List<String> names = server.plugins.stream().map(JavaPlugin::getName).collect(Collectors.toList());
				sender.sendMessage("Plugins (" + names.size() + "): " + String.join(", ", names));
				return true;
			}
		};
		server.commandMap.register("bukkit", plugins.setAliases(Collections.singletonList("pl")));
		server.mainThread.setDaemon(true);
		server.mainThread.start();
		return server;
	}

	/** Runs the callable on the main thread (directly when already there) and waits for its result. */
	public <T> T sync(Callable<T> callable) {
		FutureTask<T> task = new FutureTask<>(callable);
		if (Thread.currentThread() == mainThread || !mainThread.isAlive()) {
			task.run();
		} else {
			scheduler.queue(task);
		}
		try {
			return task.get();
		} catch (ExecutionException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
	}

	public JavaPlugin loadPlugin(InputStream pluginYml, ClassLoader loader) {
		try {
			PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
			JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
					.getConstructor().newInstance();
			plugin.init(this, description, new File(new File(root, "plugins"), description.getName()), loader);
			plugins.add(plugin);
			plugin.onLoad();
			return plugin;
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot load plugin: " + e, e);
		}
	}

	public void enablePlugins() {
		sync(() -> {
			for (JavaPlugin plugin : plugins) {
				if (!plugin.isEnabled()) {
					System.out.println("[Server] Enabling " + plugin.getName());
					plugin.setEnabled(true);
					try {
						plugin.onEnable();
					} catch (Throwable t) {
						System.err.println("[Server] Error enabling " + plugin.getName());
						t.printStackTrace();
						plugin.setEnabled(false);
						scheduler.cancelTasks(plugin);
					}
				}
			}
			return null;
		});
	}

	public void disablePlugins() {
		sync(() -> {
			for (int i = plugins.size() - 1; i >= 0; i--) {
				JavaPlugin plugin = plugins.get(i);
				if (plugin.isEnabled()) {
					System.out.println("[Server] Disabling " + plugin.getName());
					try {
						plugin.onDisable();
					} catch (Throwable t) {
						t.printStackTrace();
					}
					plugin.setEnabled(false);
					scheduler.cancelTasks(plugin);
				}
			}
			return null;
		});
	}

	public StubPlayer join(String name) {
		return sync(() -> {
			StubPlayer player = getKnownPlayer(name);
			if (player == null) {
				UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
				players.add(player = new StubPlayer(this, name, uuid));
			} else if (player.isOnline()) {
				return player;
			}
			player.setOnline(true);
			player.setPlayedBefore(true);
			// The join line is plain text here, while CraftBukkit sends it in yellow, so tests
			// that compare this text see no color code.
			PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
			pluginManager.callEvent(event);
			broadcastMessage(event.getJoinMessage());
			return player;
		});
	}

	public void quit(String name) {
		sync(() -> {
			StubPlayer player = getKnownPlayer(name);
			if (player != null && player.isOnline()) {
				player.setOnline(false);
				// No PlayerQuitEvent is fired, so no listener hears that the player left. A real
				// server fires that event and broadcasts the quit message it carries.
				broadcastMessage(player.getName() + " left the game");
			}
			return null;
		});
	}

	public StubPlayer getKnownPlayer(String name) {
		return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public void chat(StubPlayer player, String text) {
		sync(() -> {
			if (text.startsWith("/")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
				pluginManager.callEvent(event);
				if (!event.isCancelled() && !commandMap.dispatch(player, event.getMessage().substring(1))) {
					player.sendMessage(UNKNOWN_COMMAND);
				}
				return null;
			}
			// The chat event is fired on the main thread and marked not async. A real server fires
			// it from the player's connection thread, so listeners here run on a thread where they
			// would not run in game.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, player, text, new LinkedHashSet<>(getOnlinePlayers()));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				String line = String.format(event.getFormat(), player.getName(), event.getMessage());
				event.getRecipients().forEach(recipient -> recipient.sendMessage(line));
				consoleSender.sendMessage(line);
			}
			return null;
		});
	}

	public List<String> tab(StubPlayer player, String text) {
		return sync(() -> {
			String last = text.substring(text.lastIndexOf(' ') + 1);
			List<String> found = text.startsWith("/") ? commandMap.tabComplete(player, text.substring(1))
					: getOnlinePlayers().stream().filter(p -> player.canSee(p) && startsWith(p.getName(), last))
							.map(StubPlayer::getName).collect(Collectors.toList());
			List<String> completions = found == null ? new ArrayList<>() : new ArrayList<>(found);
			// Unlike a 1.8.8 server, which fires it for chat lines only, this fires it for commands too.
			pluginManager.callEvent(new PlayerChatTabCompleteEvent(player, text, completions));
			return completions;
		});
	}

	public SimpleCommandMap getCommandMap() {
		return commandMap;
	}

	public void shutdown() {
		disablePlugins();
		console.stop();
		try {
			mainThread.join(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		scheduler.shutdown();
	}

	private static boolean startsWith(String text, String prefix) {
		return text.regionMatches(true, 0, prefix, 0, prefix.length());
	}

	@Override
	public List<StubPlayer> getOnlinePlayers() {
		return players.stream().filter(StubPlayer::isOnline).collect(Collectors.toList());
	}

	@Override
	public OfflinePlayer[] getOfflinePlayers() {
		return players.toArray(new OfflinePlayer[0]);
	}

	@Override
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		return exact != null ? exact : getOnlinePlayers().stream().filter(p -> startsWith(p.getName(), name))
				.reduce((a, b) -> b.getName().length() < a.getName().length() ? b : a).orElse(null);
	}

	public Player getPlayerExact(String name) {
		StubPlayer player = getKnownPlayer(name);
		return player != null ? player.getPlayer() : null;
	}

	@Override
	public Player getPlayer(UUID id) {
		return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		// Gives null for a name that has never joined. Bukkit's getOfflinePlayer(String) never
		// returns null; it makes an offline player for any name.
		return getKnownPlayer(name);
	}

	@Override
	public OfflinePlayer getOfflinePlayer(UUID id) {
		return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(new StubPlayer(this, null, id));
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return consoleSender;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equalsIgnoreCase(name) ? world : null;
	}

	private void broadcastMessage(String message) {
		getOnlinePlayers().forEach(player -> player.sendMessage(message));
		consoleSender.sendMessage(message);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		boolean found = commandMap.dispatch(sender, commandLine);
		if (!found) {
			sender.sendMessage(UNKNOWN_COMMAND);
		}
		return found;
	}

	@Override
	public Messenger getMessenger() {
		return messenger;
	}
}
