// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
  public static String translateAlternateColorCodes(char altColorChar, String text) {
    // Keeps code case; Bukkit lowercases it.
    return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
  }
}
