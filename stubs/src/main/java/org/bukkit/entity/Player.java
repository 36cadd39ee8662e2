// Stand-in for Bukkit's Player: prints what is done to the player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;

public class Player implements CommandSender {
  private final String name;
  private Location location = new Location(0, 64, 0);

  public Player(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Location getLocation() {
    return location;
  }

  /**
   * No PlayerTeleportEvent fires, unlike Bukkit.
   */
  public void teleport(Location location) {
    this.location = location;
    sendMessage("at " + location);
  }

  public void sendMessage(String message) {
    System.out.println("[" + name + "] " + message);
  }

  public void playSound(Location location, Sound sound, float volume, float pitch) {
    sendMessage("sound " + sound);
  }

  public void playEffect(Location location, Effect effect, int data) {
    sendMessage("effect " + effect);
  }

  public void addPotionEffect(PotionEffect effect) {
    sendMessage("potion effect " + effect.getType() + " added");
  }

  public void removePotionEffect(PotionEffectType type) {
    sendMessage("potion effect " + type + " removed");
  }

  /**
   * Fires only PlayerQuitEvent through Server.quit; Bukkit fires PlayerKickEvent first.
   */
  public void kickPlayer(String message) {
    sendMessage("kicked: " + message);
    Server.quit(this);
  }
}
