// Stand-in for the Bukkit API, not Bukkit: async tasks on threads of their own, which the console
// waits for line by line, and delayed tasks after ticks x 50 ms.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Thread> running = new ArrayList<>();
	private final Timer timer = new Timer(true);

	public synchronized void runTaskAsynchronously(Plugin plugin, Runnable task) {
		Thread t = new Thread(task);
		running.add(t);
		t.start();
	}

	public void scheduleSyncDelayedTask(Plugin plugin, final Runnable task, long ticks) {
		// Runs on the timer thread, not Bukkit's main thread.
		timer.schedule(new TimerTask() {
			public void run() {
				task.run();
			}
		}, ticks * 50);
	}

	/** Waits for every async task started so far. */
	public synchronized void await() {
		for(Thread t : running) {
			try {
				t.join();
			} catch(InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		running.clear();
	}
}
