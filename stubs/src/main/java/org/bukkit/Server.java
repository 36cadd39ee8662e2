// Stand-in for a Bukkit server: loads plugins/*.jar, ticks 20 times a second, reads the console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
  private static final List<JavaPlugin> plugins = new ArrayList<>();
  private static final Map<String, Command> commands = new HashMap<>();
  private static final Map<String, Player> players = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
      load(jar);
    }
    Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(Server::tick, 50, 50, TimeUnit.MILLISECONDS);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
      try {
        console(line);
      } catch (RuntimeException e) {
        System.out.println(e);
      }
    }
    console("stop");
    System.exit(0);
  }

  public static synchronized void load(File file) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
    PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
    JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(description);
    commands.putAll(description.getCommands());
    plugins.add(plugin);
    plugin.onEnable();
  }

  public static synchronized void tick() {
    Bukkit.getScheduler().tick();
  }

  public static synchronized void quit(Player player) {
    players.remove(player.getName());
    Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
  }

  public static synchronized void console(String line) {
    String[] words = line.trim().split(" +");
    Player player = players.get(words[words[0].matches("quit|move") ? 1 : 0]);
    if (words[0].equals("stop")) {
      // Only onDisable runs; Bukkit also cancels a disabled plugin's tasks and unregisters its
      // listeners.
      plugins.forEach(JavaPlugin::onDisable);
    } else if (words[0].equals("join")) {
      players.put(words[1], player = new Player(words[1]));
      Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
    } else if (words[0].equals("quit")) {
      quit(player);
    } else if (words[0].equals("move")) {
      PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), new Location(
          Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
      Bukkit.getPluginManager().callEvent(event);
      player.teleport(event.getTo());
    } else {
      String label = words[1].substring(1);
      // An unknown command throws here; Bukkit answers with an unknown-command message.
      commands.get(label).execute(player, label, Arrays.copyOfRange(words, 2, words.length));
    }
  }
}
