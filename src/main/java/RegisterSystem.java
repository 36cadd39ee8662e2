/*
 * Plugin entry point. onEnable stores the instance that Join's timer passes to the scheduler,
 * registers both commands and the join and move listeners, and prints a banner. On first run it
 * then creates the data folder, a config with default values and an empty user file. Finally it
 * loads the prefix, timeout and minimum password length into Data. onDisable cancels every
 * scheduled task, which also stops all reminder timers, and prints the banner again.
 */
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class RegisterSystem
  extends JavaPlugin
{
  private static RegisterSystem instance;
  
  public void onEnable()
  {
    // This has to be set before any player joins, since startTimer calls getInstance() when it
    // schedules its task.
    instance = this;
    
    getCommand("register").setExecutor(new CMD_Register());
    getCommand("login").setExecutor(new CMD_Login());
    Bukkit.getPluginManager().registerEvents(new Join(), this);
    Bukkit.getPluginManager().registerEvents(new Move(), this);
    Bukkit.getConsoleSender().sendMessage("§a§l§m------------§8[§6§lRegisterSystem§8]§a§l§m------------");
    Bukkit.getConsoleSender().sendMessage(" ");
    Bukkit.getConsoleSender().sendMessage("§b§lDeveloper: §5ExampleDev");
    Bukkit.getConsoleSender().sendMessage("§c§lVersion: §e" + getDescription().getVersion());
    Bukkit.getConsoleSender().sendMessage("§e§lDownload: §6https://downloads.example/registersystem/");
    Bukkit.getConsoleSender().sendMessage("§3§lWebsite: §2https://exampledev.example");
    Bukkit.getConsoleSender().sendMessage(" ");
    Bukkit.getConsoleSender().sendMessage("§5© ExampleDev - all rights reserved! - 2018");
    Bukkit.getConsoleSender().sendMessage(" ");
    Bukkit.getConsoleSender().sendMessage("§a§l§m------------§8[§6§lRegisterSystem§8]§a§l§m------------");
    // mkdir creates only the last folder, so the plugins directory must already exist.
    if (!Data.ordner.exists()) {
      Data.ordner.mkdir();
    }
    if (!Data.config.exists()) {
      try
      {
        Data.config.createNewFile();
        // The prefix uses & colour codes, which are translated when it is loaded below; the
        // timeout counts reminder runs, so 20 is about 20 seconds.
        Data.cfg.set("Options.Prefix", "&8┃ &6&lRegister &8• &7");
        Data.cfg.set("Options.Timeout", 20);
        Data.cfg.set("Options.PasswordMinChars", 4);
        Data.cfg.save(Data.config);
      }
      catch (IOException localIOException) {}
    }
    if (!Data.keys.exists()) {
      try
      {
        Data.keys.createNewFile();
      }
      catch (IOException localIOException1) {}
    }
    // The config is read only here, so prefix, timeout and chars stay null until onEnable has run.
    Data.getPrefix = ChatColor.translateAlternateColorCodes('&', Data.cfg.getString("Options.Prefix"));
    // The prefixed messages were built before the prefix was loaded
    Data.NoPerm = Data.getPrefix + "§cDu besitzt keine Rechte!";
    Data.Syntax = Data.getPrefix + "§cBenutze: ";
    Data.timeout = Data.cfg.getInt("Options.Timeout");
    // CMD_Register compares the second password argument's length with this value, so a value of 4
    // accepts four characters or more.
    Data.chars = Data.cfg.getInt("Options.PasswordMinChars");
  }
  
  public void onDisable()
  {
    Bukkit.getScheduler().cancelAllTasks();
    Bukkit.getConsoleSender().sendMessage("§c§l§m------------§8[§6§lRegisterSystem§8]§c§l§m------------");
    Bukkit.getConsoleSender().sendMessage(" ");
    Bukkit.getConsoleSender().sendMessage("§b§lDeveloper: §5ExampleDev");
    Bukkit.getConsoleSender().sendMessage("§c§lVersion: §e" + getDescription().getVersion());
    Bukkit.getConsoleSender().sendMessage("§e§lDownload: §6https://downloads.example/registersystem/");
    Bukkit.getConsoleSender().sendMessage("§3§lWebsite: §2https://exampledev.example");
    Bukkit.getConsoleSender().sendMessage(" ");
    Bukkit.getConsoleSender().sendMessage("§5© ExampleDev - all rights reserved! - 2018");
    Bukkit.getConsoleSender().sendMessage(" ");
    Bukkit.getConsoleSender().sendMessage("§c§l§m------------§8[§6§lRegisterSystem§8]§c§l§m------------");
  }
  
  public static RegisterSystem getInstance()
  {
    return instance;
  }
}
