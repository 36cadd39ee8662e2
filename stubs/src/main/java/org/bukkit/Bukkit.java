// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
  private static final BukkitScheduler scheduler = new BukkitScheduler();
  private static final PluginManager pluginManager = new PluginManager();

  public static BukkitScheduler getScheduler() {
    return scheduler;
  }

  public static PluginManager getPluginManager() {
    return pluginManager;
  }

  /**
   * Prints raw to standard output; Bukkit's console converts color codes.
   */
  public static CommandSender getConsoleSender() {
    return System.out::println;
  }
}
