/*
 * Keeps a player in place while the name.LOGIN entry in Data.key is not true, by setting each
 * move's destination back to its start.
 */
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move
  implements Listener
{
  @EventHandler
  public void move(PlayerMoveEvent e)
  {
    Player p = e.getPlayer();
    if (!Data.key.getBoolean(p.getName() + ".LOGIN")) {
      e.setTo(e.getFrom());
    }
  }
}
