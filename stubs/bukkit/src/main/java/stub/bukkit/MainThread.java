// Stand-in Bukkit server for this project (not a real Minecraft server).
package stub.bukkit;

/** The server's main thread: 20 ticks a second, each running the due sync tasks. */
final class MainThread extends TickingServer implements Runnable {
	private static final long TICK_NANOS = 50_000_000L;
	private static final double[] WEIGHTS = {1 / 1200.0, 1 / 6000.0, 1 / 18000.0};

	private final StubScheduler scheduler;
	private volatile boolean running = true;

	MainThread(StubScheduler scheduler) { this.scheduler = scheduler; }
	void stop() { running = false; }

	@Override
	public void run() {
		long last = System.nanoTime();
		long next = last;
		while (running) {
			scheduler.tick();
			next += TICK_NANOS;
			long wait = next - System.nanoTime();
			if (wait > 0) {
				try {
					Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
				} catch (InterruptedException e) {
					return;
				}
			} else if (wait < -40 * TICK_NANOS) {
				next = System.nanoTime();
			}
			long now = System.nanoTime();
			double tps = 1e9 / Math.max(1, now - last);
			last = now;
			for (int i = 0; i < recentTps.length; i++) {
				recentTps[i] = recentTps[i] * (1 - WEIGHTS[i]) + tps * WEIGHTS[i];
			}
		}
	}
}
