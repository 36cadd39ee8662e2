/*
 * Holds the plugin's shared static state: the data folder, the YAML user store with REGISTER,
 * LOGIN, KEY and PASSWORD entries under each player name, the config, and the prefix, timeout and
 * minimum length that RegisterSystem.onEnable fills in. generateKey stores a random eight-letter
 * key and saves it at once, and hash turns a password into a fixed-length hex string salted with
 * that key.
 */
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Locale;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.apache.commons.lang.RandomStringUtils;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Data
{
  public static File ordner = new File("plugins/RegisterSystem");
  public static File keys = new File("plugins/RegisterSystem", "userdata.yml");
  public static File config = new File("plugins/RegisterSystem", "config.yml");
  public static YamlConfiguration key = YamlConfiguration.loadConfiguration(keys);
  public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
  
  public static String getPrefix = null;
  public static String NoPerm = getPrefix + "§cDu besitzt keine Rechte!";
  public static String Syntax = getPrefix + "§cBenutze: ";
  public static Integer timeout;
  public static Integer chars;
  
  public static void generateKey(Player p)
    throws IOException
  {
    String keycode = RandomStringUtils.randomAlphabetic(8);
    
    key.set(p.getName() + ".KEY", keycode);
    key.save(keys);
    p.sendMessage(getPrefix + "§7Dein Key lautet: §e " + keycode);
  }
  
  public static String hash(Player p, String password)
  {
    try
    {
      // PBKDF2 with HMAC-SHA256 runs 600000 iterations for 256 bits; signum 1 keeps the bytes
      // unsigned and %064x pads with leading zeros, so the result is always 64 hex digits, the
      // shape CMD_Login tests for.
      return String.format("%064x", new BigInteger(1, SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(
        password.toLowerCase(Locale.ROOT).toCharArray(), key.getString(p.getName() + ".KEY").getBytes(), 600000, 256)).getEncoded()));
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
