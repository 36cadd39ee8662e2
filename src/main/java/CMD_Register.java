/*
 * Handles the register command for an unregistered player who gives two matching arguments at
 * least Data.chars long. The player gets a fresh random key, the password hashed with that key is
 * stored, REGISTER is set and the store is saved; already registered players are shown their
 * stored key instead.
 */
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Register
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    Player p = (Player)sender;
    if (args.length == 2) {
      if (!Data.key.getBoolean(p.getName() + ".REGISTER")) {
        // The comparison ignores case, which agrees with Data.hash lowercasing the password before
        // hashing.
        if (args[1].equalsIgnoreCase(args[0])) {
          if (args[1].length() >= Data.chars) {
            try
            {
              // generateKey has to run before hash, because hash reads this player's KEY entry as
              // its salt.
              Data.generateKey(p);
              Data.key.set(p.getName() + ".PASSWORD", Data.hash(p, args[0]));
              p.sendMessage(Data.getPrefix + "§7Dein §7Passwort §7lautet: §e" + args[0]);
              Data.key.set(p.getName() + ".REGISTER", true);
              Data.key.save(Data.keys);
            }
            catch (IOException localIOException) {}
          } else {
            p.sendMessage(Data.getPrefix + "§cDas Passwort muss mindestens §e" + Data.chars + " Zeichen §cbeinhalten!");
          }
        } else { p.sendMessage(Data.getPrefix + "§cDie Passwörter stimmen nicht überein!");
        }
      } else {
        p.sendMessage(Data.getPrefix + "§cDu bist bereits registriert!");
        p.sendMessage(Data.getPrefix + "§7Dein Key lautet: §e " + 
          Data.key.getString(p.getName() + ".KEY"));
      }
    } else {
      p.sendMessage(Data.Syntax + "§c/register <passwort> <passwort>");
    }
    return true;
  }
}
