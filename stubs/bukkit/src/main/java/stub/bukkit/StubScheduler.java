// Stand-in Bukkit server for this project (not a real Minecraft server).
package stub.bukkit;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Sync tasks run on the main thread when due (in ticks); async ones on daemon pool threads (50 ms a tick). */
public final class StubScheduler implements BukkitScheduler {
	private static final long TICK_MILLIS = 50L;

	private final AtomicInteger ids = new AtomicInteger();
	private final Map<Integer, Task> tasks = new ConcurrentSkipListMap<>();
	private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
	private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "Stub async task");
		thread.setDaemon(true);
		return thread;
	});
	private volatile long currentTick;

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return schedule(plugin, task, false, 0, -1);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, true, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		// A negative period repeats every tick here, while CraftBukkit's scheduler turns a
		// negative period into a task that runs only once.
		return schedule(plugin, task, false, delay, Math.max(1, period));
	}

	void cancelTask(int taskId) {
		Task task = tasks.remove(taskId);
		if (task != null) {
			synchronized (task) {
				task.cancelled = true;
				task.notifyAll();
			}
		}
	}

	void cancelTasks(Plugin plugin) {
		tasks.values().stream().filter(task -> task.owner == plugin).forEach(task -> cancelTask(task.id));
	}

	/** Queues work for the next tick, outside the task list. */
	void queue(Runnable runnable) { queue.add(runnable); }

	/** One tick on the main thread: queued work, then every due sync task in id order. */
	void tick() {
		long tick = ++currentTick;
		for (Runnable work; (work = queue.poll()) != null; ) {
			work.run();
		}
		for (Task task : tasks.values()) {
			if (!task.sync || task.nextTick > tick || task.cancelled) {
				continue;
			}
			try {
				task.body.run();
			} catch (Throwable t) {
				System.err.println("Task #" + task.id + " of " + task.owner.getName() + " threw:");
				t.printStackTrace();
			}
			if (task.period > 0 && !task.cancelled) {
				task.nextTick = tick + task.period;
			} else {
				tasks.remove(task.id);
			}
		}
	}

	void shutdown() {
		tasks.keySet().forEach(this::cancelTask);
		pool.shutdownNow();
	}

	private BukkitTask schedule(Plugin plugin, Runnable body, boolean sync, long delay, long period) {
		if (plugin == null || body == null) {
			throw new IllegalArgumentException("Plugin and task cannot be null");
		}
		Task task = new Task(ids.incrementAndGet(), plugin, body, sync, Math.max(0, delay), period);
		tasks.put(task.id, task);
		if (!sync) {
			pool.execute(task::runAsync);
		}
		return task;
	}

	private final class Task implements BukkitTask {
		final int id;
		final Plugin owner;
		final Runnable body;
		final boolean sync;
		final long delay;
		final long period;
		volatile long nextTick;
		volatile boolean cancelled;

		Task(int id, Plugin owner, Runnable body, boolean sync, long delay, long period) {
			this.id = id;
			this.owner = owner;
			this.body = body;
			this.sync = sync;
			this.delay = delay;
			this.period = period;
			this.nextTick = currentTick + Math.max(1, delay);
		}

		void runAsync() {
			// Delays pass in wall-clock time at 50 ms a tick, not in server ticks. In CraftBukkit,
			// async tasks are started from the main thread's tick, so a stalled main thread holds
			// them back, which does not happen here.
			long next = System.nanoTime() + delay * TICK_MILLIS * 1_000_000L;
			while (waitUntil(next)) {
				try {
					body.run();
				} catch (Throwable t) {
					System.err.println("Async task #" + id + " of " + owner.getName() + " threw:");
					t.printStackTrace();
				}
				if (period <= 0) {
					break;
				}
				next += period * TICK_MILLIS * 1_000_000L;
			}
			tasks.remove(id, this);
		}

		private synchronized boolean waitUntil(long deadline) {
			for (long left; !cancelled && (left = deadline - System.nanoTime()) > 0; ) {
				try {
					wait(left / 1_000_000L, (int) (left % 1_000_000L));
				} catch (InterruptedException e) {
					return false;
				}
			}
			return !cancelled;
		}

		@Override public int getTaskId() { return id; }
	}
}
