/*
 * Runs the compiled plugin from ../classes inside the stub Server and checks it through its
 * printed output and userdata.yml. start loads the plugin once for all tests; each test drives it
 * with console lines through run or with scheduler steps through ticks. The tests share one server
 * and one output buffer, so each uses its own player name.
 */
import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.*;

public class RegisterSystemTest {
  private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private static final File folder = new File("plugins/RegisterSystem");
  private static final String PREFIX = "§8┃ §6§lRegister §8• §7";
  private static String banner;

  @BeforeClass
  public static void start() throws Exception {
    // Removing earlier files makes the plugin write its default config and begin with no stored
    // users.
    new File(folder, "config.yml").delete();
    new File(folder, "userdata.yml").delete();
    new File("plugins").mkdir();
    // Output is captured before loading so the banner printed while enabling lands in banner;
    // UTF-8 keeps § and ┃ intact when run decodes it.
    System.setOut(new PrintStream(out, true, "UTF-8"));
    Server.load(new File("../classes"));
    banner = run();
  }

  private static String run(String... lines) {
    for (String line : lines) {
      Server.console(line);
    }
    // Returning and then clearing the buffer means each call sees only what its own lines printed.
    String output = out.toString(java.nio.charset.StandardCharsets.UTF_8);
    out.reset();
    return output;
  }

  private static String ticks(int count) {
    for (int i = 0; i < count; i++) {
      Server.tick();
    }
    return run();
  }

  private static void has(String output, String... parts) {
    for (String part : parts) {
      assertTrue(output, output.contains(part));
    }
  }

  private static YamlConfiguration userdata() {
    return YamlConfiguration.loadConfiguration(new File(folder, "userdata.yml"));
  }

  @Test
  public void enable() {
    has(banner, "Version: §e1.0");
    assertEquals(20, YamlConfiguration.loadConfiguration(new File(folder, "config.yml")).getInt("Options.Timeout"));
  }

  @Test
  public void join() {
    has(run("join Jo"), "[Jo] potion effect BLINDNESS added");
    assertEquals("*NONE*", userdata().getString("Jo.KEY"));
    String second = ticks(20), reminder = "[Jo] " + PREFIX + "§cBitte registriere dich!";
    has(second, reminder, "[Jo] sound CLICK");
    // Equal first and last positions show the reminder came exactly once in those 20 ticks.
    assertEquals(second.indexOf(reminder), second.lastIndexOf(reminder));
  }

  @Test
  public void timeout() {
    run("join Tim");
    // No kick through tick 400, a kick on tick 401, then 40 silent ticks show Tim's tasks end with
    // the kick.
    assertFalse(ticks(400).contains("[Tim] kicked"));
    has(ticks(1), "[Tim] kicked: ", "zu lange gebraucht");
    assertFalse(ticks(40).contains("[Tim]"));
  }

  @Test
  public void register() {
    run("join Reg");
    has(run("Reg /register abcd"), "Benutze: §c/register");
    has(run("Reg /register abcd abce"), "stimmen nicht überein");
    has(run("Reg /register abc abc"), "mindestens §e4 Zeichen");
    String done = run("Reg /register abcd abcd"), key = userdata().getString("Reg.KEY");
    // The key must be eight letters, and the stored password is 64 lowercase hex characters rather
    // than the plain text.
    assertTrue(key.matches("[a-zA-Z]{8}") && userdata().getBoolean("Reg.REGISTER"));
    assertTrue(userdata().getString("Reg.PASSWORD").matches("[0-9a-f]{64}"));
    has(done, "Key lautet: §e " + key, "Passwort §7lautet: §eabcd");
    has(run("Reg /register abcd abcd"), "bereits registriert!", "Key lautet: §e " + key);
  }

  @Test
  public void login() {
    has(run("join Lo", "Lo /login abcd"), "Bitte registriere dich!", "[Lo] sound CLICK");
    run("Lo /register abcd abcd");
    has(run("Lo /login"), "Benutze: §c/login");
    has(run("Lo /login abce"), "Passwort ist nicht korrekt!");
    // ABCD is accepted for the password abcd, so the check ignores case.
    has(run("Lo /login ABCD"), "LEVEL_UP", "ENDER_SIGNAL", "BLINDNESS removed", "Du hast dich eingeloggt!");
    assertTrue(userdata().getBoolean("Lo.LOGIN"));
    assertFalse(ticks(40).contains("[Lo]"));
    has(run("Lo /login abcd"), "bereits eingeloggt!");
  }

  @Test
  public void move() {
    // Before login the move is undone, leaving the player at the stub's starting point 0, 64, 0.
    has(run("join Mo", "move Mo 5 64 5"), "[Mo] at 0.0 64.0 0.0");
    has(run("Mo /register abcd abcd", "Mo /login abcd", "move Mo 5 64 5"), "[Mo] at 5.0 64.0 5.0");
  }

  @Test
  public void quit() {
    run("join Qu", "Qu /register abcd abcd", "Qu /login abcd", "quit Qu");
    assertFalse(userdata().getBoolean("Qu.LOGIN"));
    // After a rejoin, the first tick's reminder asks the registered player to log in.
    has(run("join Qu") + ticks(1), "[Qu] " + PREFIX + "§cBitte logge dich ein!");
    run("quit Qu");
    assertFalse(ticks(40).contains("[Qu]"));
  }

  @Test
  public void disable() {
    run("join Di");
    has(run("stop"), "§c§l§m------------§8[");
    // No output for Di in 40 ticks after stop shows that disabling ends the plugin's repeating
    // tasks.
    assertFalse(ticks(40).contains("[Di]"));
  }
}
