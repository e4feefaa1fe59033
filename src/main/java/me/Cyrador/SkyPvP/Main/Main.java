/*
 * Plugin entry point that wires up the other classes and holds state they reach through static
 * fields. On enable it registers listeners and command executors, stores itself for getInstance,
 * opens the outgoing BungeeCord channel, loads the config and connects to MySQL. It then prints a
 * status banner and disables itself if no connection was made. The cooldown sets, mute flag, cfg
 * and message strings are shared static state, and send moves a player to another server through
 * the proxy.
 */
package me.Cyrador.SkyPvP.Main;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import me.Cyrador.SkyPvP.API.World;
import me.Cyrador.SkyPvP.Commands.CMD_CC;
import me.Cyrador.SkyPvP.Commands.CMD_Fix;
import me.Cyrador.SkyPvP.Commands.CMD_GameMode;
import me.Cyrador.SkyPvP.Commands.CMD_GlobalMute;
import me.Cyrador.SkyPvP.Commands.CMD_KIT;
import me.Cyrador.SkyPvP.Commands.CMD_KITLIST;
import me.Cyrador.SkyPvP.Commands.CMD_LIST;
import me.Cyrador.SkyPvP.Commands.CMD_SetSpawn;
import me.Cyrador.SkyPvP.Commands.CMD_SkyPvP;
import me.Cyrador.SkyPvP.Commands.CMD_Spawn;
import me.Cyrador.SkyPvP.Commands.CMD_SpawnShop;
import me.Cyrador.SkyPvP.Commands.CMD_TP;
import me.Cyrador.SkyPvP.Listener.LISTENER_FREEFRAMES;
import me.Cyrador.SkyPvP.Listener.LISTENER_SHOP;
import me.Cyrador.SkyPvP.Listener.LISTENER_STUFF;
import me.Cyrador.SkyPvP.MySQL.MySQL;
import me.Cyrador.SkyPvP.MySQL.Stats;
import me.Cyrador.SkyPvP.MySQL.Top;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
{
  /**
   * Set in onEnable, so getInstance returns null before the plugin is enabled; send and the
   * cooldown tasks in the command classes depend on it.
   */
  private static Main instance;
  /**
   * Players on the five-second /top cooldown. Entries are added when the command is accepted and
   * removed by a sync task 100 ticks after the listing; the async tasks touch the set too.
   */
  public static Set<Player> topcd = Collections.synchronizedSet(new HashSet<Player>());
  /**
   * Cooldown set for /stats, handled the same way as topcd.
   */
  public static Set<Player> statscd = Collections.synchronizedSet(new HashSet<Player>());
  
  
  public static boolean globalmute = false;
  public static File file = new File("plugins/SkyPvP", "config.yml");
  /**
   * Read once when the class is initialized, apart from getConfig, which saveDefaultConfig and
   * reloadConfig manage in onEnable.
   */
  public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
  public static String noperm = "§8§l┃ §6SkyPvP §8┃ §cLeider hast du dazu keine Rechte.";
  public static String prefix = "§8§l┃ §6SkyPvP §8┃ ";
  public static String console = "Du musst ein Spieler sein.";
  
  public void onEnable()
  {
  
	  registerEvents();
	  registerCommands();
	  instance = this;
	  // send needs this registration, because Bukkit refuses plugin messages on an outgoing
	  // channel the plugin has not registered.
	  getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
	  // Copies the bundled config.yml into the data folder only when none exists; reloadConfig
	  // then reads the file on disk into getConfig.
	  saveDefaultConfig();
	  reloadConfig();
	  MySQL.connect();
	  MySQL.createTableIfNotExists();
	  Bukkit.getConsoleSender().sendMessage("§e<>---------------( §4§lSkyPvP §e)---------------<>");
	  Bukkit.getConsoleSender().sendMessage("                                 ");
	  Bukkit.getConsoleSender().sendMessage("§bSkyPvP Version§7:§5 " + getDescription().getVersion() + "§a Aktiviert.");
	  Bukkit.getConsoleSender().sendMessage("§bauthor: PluginAuthor");
	  Bukkit.getConsoleSender().sendMessage("§bwebsite: www.plugin-author.example");
	  Bukkit.getConsoleSender().sendMessage("§bMySQL: " + (!MySQL.isConnected() ? "§cDu musst die MySQL daten eintragen um das Plugin zu nutzen. Deaktiviere Plugin" : "§aVerbunden"));
	  Bukkit.getConsoleSender().sendMessage("                                 ");
	  Bukkit.getConsoleSender().sendMessage("§e<>---------------( §4§lSkyPvP §e)---------------<>");
	  // Without a database connection the plugin looks itself up by the name SkyPvP and disables
	  // itself, which also unregisters its listeners.
	  if (!MySQL.isConnected()) {
		  Plugin plugin = Bukkit.getPluginManager().getPlugin("SkyPvP");
		  Bukkit.getPluginManager().disablePlugin(plugin);
	  }
  }
  
  
  public void onDisable()
  {
	  MySQL.disconnect();
	  Bukkit.getConsoleSender().sendMessage("§e<>---------------( §4§lSkyPvP §e)---------------<>");
	  Bukkit.getConsoleSender().sendMessage("                                                    ");
	  Bukkit.getConsoleSender().sendMessage("§bSkyPvP Version§7:§5 " + getDescription().getVersion() + "§c Deaktiviert.");
	  Bukkit.getConsoleSender().sendMessage("§bauthor: PluginAuthor");
	  Bukkit.getConsoleSender().sendMessage("§bwebsite: www.plugin-author.example");
	  Bukkit.getConsoleSender().sendMessage("                                                    ");
	  Bukkit.getConsoleSender().sendMessage("§e<>---------------( §4§lSkyPvP §e)---------------<>");
  }
  
  public static Main getInstance()
  {
	  return instance;
  }
  
  
  // Asks BungeeCord to move the player to the given server
  public static void send(Player p, String server)
  {
	  // Builds a BungeeCord plugin message: the subchannel "Connect" and then the target server
	  // name, each written by writeUTF as a two-byte length followed by the bytes. For send(p,
	  // "lobby") the payload holds length 7 and Connect, then length 5 and lobby.
	  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	  DataOutputStream out = new DataOutputStream(bytes);
		    
	try
	{
	  out.writeUTF("Connect");
	  out.writeUTF(server);
	}
	catch (IOException e) {}
	    
	// The message travels over the player's own connection, so the player must be online; the
	// proxy reads it and moves that player.
	p.sendPluginMessage(getInstance(), "BungeeCord", bytes
	      .toByteArray());
  }
  
  /**
   * Each listener is registered with this plugin as owner, so Bukkit drops them when the plugin is
   * disabled.
   */
  private void registerEvents()
  {
	  PluginManager pm = Bukkit.getServer().getPluginManager();
	  pm.registerEvents(new LISTENER_FREEFRAMES(), this);
	  pm.registerEvents(new LISTENER_STUFF(), this);
	  pm.registerEvents(new LISTENER_SHOP(), this);
  }
  
  /**
   * Each name must be declared in plugin.yml, since getCommand returns null for an unknown command
   * and setExecutor would then throw.
   */
  private void registerCommands()
  {
	  getCommand("stats").setExecutor(new Stats());
	  getCommand("top").setExecutor(new Top());
	  getCommand("setspawn").setExecutor(new CMD_SetSpawn());
	  getCommand("fix").setExecutor(new CMD_Fix());
	  getCommand("skypvp").setExecutor(new CMD_SkyPvP());
	  getCommand("world").setExecutor(new World());
	  getCommand("list").setExecutor(new CMD_LIST());
	  getCommand("gm").setExecutor(new CMD_GameMode());
	  getCommand("cc").setExecutor(new CMD_CC());
	  getCommand("globalmute").setExecutor(new CMD_GlobalMute());
	  getCommand("tp").setExecutor(new CMD_TP());
	  // A new LISTENER_SHOP instance, separate from the one registered as a listener, so the two
	  // share no instance fields.
	  getCommand("money").setExecutor(new LISTENER_SHOP());
	  getCommand("spawn").setExecutor(new CMD_Spawn());
	  getCommand("setshop").setExecutor(new CMD_SpawnShop());
	  getCommand("kit").setExecutor(new CMD_KIT());
	  getCommand("kitlist").setExecutor(new CMD_KITLIST());
  }
}
