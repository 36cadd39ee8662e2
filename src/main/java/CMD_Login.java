/*
 * Handles the login command for a player who has registered but is not yet logged in. The stored
 * PASSWORD is checked against the single argument: if it has the shape of 64 lowercase hex digits,
 * Data.hash of the argument must equal it; otherwise the two strings must match ignoring case. On
 * success the player is marked logged in in the store, the blindness from joining is lifted, and
 * the reminder task Join started is cancelled.
 */
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class CMD_Login
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    Player p = (Player)sender;
    String password = Data.key.getString(p.getName() + ".PASSWORD");
    if (Data.key.getBoolean(p.getName() + ".REGISTER")) {
      if (args.length == 1)
      {
        if (!Data.key.getBoolean(p.getName() + ".LOGIN")) {
          // For example, a 64-hex-digit value written by CMD_Register takes the hash branch, while
          // any other stored string takes the direct comparison.
          if (password.matches("[0-9a-f]{64}") ? Data.hash(p, args[0]).equals(password) : args[0].equalsIgnoreCase(password)) {
            try
            {
              p.playSound(p.getLocation(), Sound.LEVEL_UP, 2.5F, 2.5F);
              p.playEffect(p.getLocation().add(0.0D, 1.0D, 0.0D), Effect.ENDER_SIGNAL, 20);
              p.removePotionEffect(PotionEffectType.BLINDNESS);
              p.sendMessage(Data.getPrefix + "§aDu hast dich eingeloggt!");
              Data.key.set(p.getName() + ".LOGIN", true);
              Data.key.save(Data.keys);
              // The task id comes from Join.startTimer, and cancelling it stops both the reminders
              // and the kick countdown.
              if (Bukkit.getScheduler().isQueued(Join.scheduler.get(p))) {
                Bukkit.getScheduler().cancelTask(Join.scheduler.get(p));
              }
            }
            catch (IOException localIOException) {}
          } else {
            p.sendMessage(Data.getPrefix + "§cDas Passwort ist nicht korrekt!");
          }
        } else { p.sendMessage(Data.getPrefix + "§cDu bist bereits eingeloggt!");
        }
      } else {
        p.sendMessage(Data.Syntax + "§c/login <passwort>");
      }
    } else {
      p.sendMessage(Data.getPrefix + "§cBitte registriere dich! /register <passwort> <passwort>");
      p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 1.0F);
    }
    return true;
  }
}
