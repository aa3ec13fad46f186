// Stand-in Bukkit server for this project (not a real Minecraft server).
package stub.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;

/** The console: op with every permission; prints what it is sent and keeps it. */
public final class StubConsole implements ConsoleCommandSender {
	private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	public List<String> getMessages() { return messages; }

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(ChatColor.stripColor(message));
	}

	@Override public String getName() { return "CONSOLE"; }
	@Override public boolean isOp() { return true; }
	@Override public boolean hasPermission(String name) { return true; }
}
