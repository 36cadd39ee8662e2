// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.*;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
  private final Map<String, Object> yaml;
  private final Map<String, Command> commands = new HashMap<>();

  public PluginDescriptionFile(InputStream stream) {
    yaml = new Yaml().load(stream);
    // A plugin.yml without commands throws here; Bukkit allows none.
    for (Object name : ((Map<?, ?>) yaml.get("commands")).keySet()) {
      commands.put((String) name, new Command());
    }
  }

  public String getMain() {
    return (String) yaml.get("main");
  }

  public String getVersion() {
    return String.valueOf(yaml.get("version"));
  }

  public Map<String, Command> getCommands() {
    return commands;
  }
}
