// Stand-in for CraftBukkit's scheduler (Minecraft 1.8.8): runs tasks as the server's ticks pass. The
// stand-in runs asynchronous tasks on the ticks too.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class CraftScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(plugin, task, currentTick + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period);
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.owner == plugin);
    }

    /** A task that throws is reported and runs again at its next period. */
    public void tick() {
        currentTick++;
        // A task cancelled by an earlier task in the same tick still runs this tick; CraftBukkit
        // skips it.
        for (Task task : new ArrayList<>(tasks)) {
            if (task.nextRun > currentTick) continue;
            task.nextRun = currentTick + task.period;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private final class Task implements BukkitTask {
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Plugin owner, Runnable runnable, long nextRun, long period) {
            this.owner = owner;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public void cancel() {
            tasks.remove(this);
        }
    }
}
