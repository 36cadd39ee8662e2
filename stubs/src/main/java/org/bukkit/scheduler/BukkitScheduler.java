// Stand-in for Bukkit's BukkitScheduler: repeating tasks run on the server's ticks.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
  private final Map<Integer, Runnable> tasks = new TreeMap<>();
  private int lastId;
  private long tick;

  /**
   * Ignores the plugin, so tasks cannot be cancelled per plugin.
   */
  public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
    long start = tick + delay;
    tasks.put(++lastId, () -> {
      if (tick >= start && (tick - start) % period == 0) {
        task.run();
      }
    });
    return lastId;
  }

  public boolean isQueued(int taskId) {
    return tasks.containsKey(taskId);
  }

  public void cancelTask(int taskId) {
    tasks.remove(taskId);
  }

  public void cancelAllTasks() {
    tasks.clear();
  }

  public void tick() {
    for (Integer id : new ArrayList<>(tasks.keySet())) {
      Runnable task = tasks.get(id);
      if (task != null) {
        task.run();
      }
    }
    tick++;
  }
}
