// Stand-in Bukkit server for this project (not a real Minecraft server).
package stub.bukkit;

/** Holds the measured ticks per second: 1, 5 and 15 minute moving averages. */
abstract class TickingServer {
	protected final double[] recentTps = {20, 20, 20};
}
