/*
 * On join, starts a once-per-second reminder task for the player, blinds them without end, sets
 * REGISTER from the stored KEY entry, clears LOGIN and saves the store. Task ids are kept in the
 * static scheduler map keyed by Player, which quit and CMD_Login use to cancel the task. On each
 * run while LOGIN is false, the task sends a login or register prompt and kicks the player once
 * its counter reaches Data.timeout.
 */
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Join
  implements Listener
{
  @EventHandler
  public void join(PlayerJoinEvent e)
    throws IOException
  {
    Player p = e.getPlayer();
    
    startTimer(p);
    p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 0));
    if (!Data.key.getBoolean(p.getName() + ".REGISTER")) {
      Data.key.set(p.getName() + ".KEY", "*NONE*");
    }
    if (Data.key.getString(p.getName() + ".KEY") == "*NONE*") {
      Data.key.set(p.getName() + ".REGISTER", false);
    } else {
      Data.key.set(p.getName() + ".REGISTER", true);
    }
    // LOGIN is cleared on every join, so each new session has to log in again.
    Data.key.set(p.getName() + ".LOGIN", false);
    Data.key.save(Data.keys);
  }
  
  @EventHandler
  public void quit(PlayerQuitEvent e)
    throws IOException
  {
    Player p = e.getPlayer();
    
    Data.key.set(p.getName() + ".LOGIN", false);
    Data.key.save(Data.keys);
    if (Bukkit.getScheduler().isQueued(scheduler.get(p))) {
      Bukkit.getScheduler().cancelTask(scheduler.get(p));
    }
  }
  
  /**
   * Maps each player to the id of their reminder task, read by quit and CMD_Login to cancel it.
   */
  public static HashMap<Player, Integer> scheduler = new HashMap();
  
  public static void startTimer(final Player p)
  {
    // Runs on the main thread with no delay and a 20-tick period, about once per second.
    scheduler.put(p, Integer.valueOf(Bukkit.getScheduler().scheduleSyncRepeatingTask(RegisterSystem.getInstance(), new Runnable()
    {
      public int count = 0;
      
      public void run()
      {
        if (!Data.key.getBoolean(p.getName() + ".LOGIN")) {
          if (Data.key.getBoolean(p.getName() + ".REGISTER")) {
            p.sendMessage(Data.getPrefix + "§cBitte logge dich ein! /login <passwort>");
            p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 1.0F);
          } else {
            p.sendMessage(Data.getPrefix + "§cBitte registriere dich! /register <passwort> <passwort>");
            p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 1.0F);
          }
          // count grows on every run; with a timeout of 20 the check passes on the 21st run, about
          // 20 seconds after joining.
          if (this.count == Data.timeout) {
            p.kickPlayer(Data.getPrefix + "\n\n§cDu hast zu lange gebraucht um dich einzuloggen/registrieren!");
            this.count = 0;
            Bukkit.getScheduler().cancelTask(Join.scheduler.get(p));
          }
        }
        this.count += 1;
      }
    }, 0L, 20L)));
  }
}
