// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
  private PluginDescriptionFile description;

  public void init(PluginDescriptionFile description) {
    this.description = description;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public Command getCommand(String name) {
    return description.getCommands().get(name);
  }

  /**
   * Abstract here, unlike Bukkit's empty defaults.
   */
  public abstract void onEnable();

  public abstract void onDisable();
}
