// Stand-in Bukkit server for this project (not a real Minecraft server).
package stub.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Runs the stand-in server with the plugin jars given as arguments, then reads commands from standard input:
 * join/quit/op NAME, perm NAME NODE, chat/tab NAME TEXT..., stop; any other line is a console command.
 */
public final class Host {
	private Host() {
	}

	public static void main(String[] args) throws Exception {
		StubServer server = StubServer.start(new File("").getAbsoluteFile());
		ClassLoader parent = Host.class.getClassLoader();
		for (String path : args) {
			File file = new File(path);
			// Each jar's class loader takes the previous jar's loader as its parent, so a plugin
			// can load classes only from itself and from jars listed before it, unlike Bukkit,
			// which gives each plugin its own loader under the server's and lets plugins find one
			// another's classes.
			URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, parent);
			parent = loader;
			try (JarFile jar = new JarFile(file)) {
				JarEntry entry = jar.getJarEntry("plugin.yml");
				if (entry == null) {
					System.err.println("No plugin.yml in " + path);
					continue;
				}
				try (InputStream in = jar.getInputStream(entry)) {
					server.loadPlugin(in, loader);
				}
			} catch (Exception e) {
				System.err.println("Could not load " + path + ":");
				e.printStackTrace();
			}
		}
		server.enablePlugins();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
			if (!line.trim().isEmpty()) {
				try {
					handle(server, line);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		server.shutdown();
		System.out.flush();
		System.exit(0);
	}

	private static void handle(StubServer server, String line) {
		String[] words = line.split(" ", 3);
		String verb = words[0];
		if (words.length >= 2 && (verb.equals("join") || verb.equals("quit"))) {
			if (verb.equals("join")) {
				server.join(words[1]);
			} else if (server.getPlayerExact(words[1]) == null) {
				System.out.println("No online player named " + words[1]);
			} else {
				server.quit(words[1]);
			}
			return;
		}
		boolean needsText = verb.equals("perm") || verb.equals("chat") || verb.equals("tab");
		if (verb.equals("op") && words.length >= 2 || needsText && words.length == 3) {
			StubPlayer player = server.getKnownPlayer(words[1]);
			if (player == null || !player.isOnline()) {
				System.out.println("No online player named " + words[1]);
			} else if (verb.equals("op")) {
				player.setOp(true);
				System.out.println("Opped " + player.getName());
			} else if (verb.equals("perm")) {
				player.addPermission(words[2].trim());
				System.out.println("Gave " + words[2].trim() + " to " + player.getName());
			} else if (verb.equals("chat")) {
				server.chat(player, words[2]);
			} else {
				List<String> completions = server.tab(player, words[2]);
				System.out.println("[" + player.getName() + "] tab: " + String.join(", ", completions));
			}
			return;
		}
		String command = line.startsWith("/") ? line.substring(1) : line;
		server.sync(() -> server.dispatchCommand(server.getConsoleSender(), command));
	}
}
