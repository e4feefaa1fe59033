/*
 * Handles /stats for players. With no argument it shows the sender's own rank, kills, deaths and
 * K/D; with one name it shows an online player's values or, failing that, an offline player's
 * values from the database; otherwise it replies that the command does not exist. Lookups run in
 * an async task, and Main.statscd keeps a player from starting a new request until 100 ticks after
 * the previous reply.
 */
package me.Cyrador.SkyPvP.MySQL;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats
implements CommandExecutor
{
/**
 * Always returns true, so Bukkit never prints the plugin.yml usage text; the replies of an
 * accepted request arrive later from the async task.
 */
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
{
 if (!(sender instanceof Player))
 {
   sender.sendMessage(Main.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
   return true;
 }
 final Player p = (Player)sender;
 // The cooldown check adds the player at once, so a second call made before the async task ends
 // is refused.
 if (Main.statscd.add(p))
 {
   // Database reads run off the main server thread so a slow query does not stall ticks.
   Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), new Runnable()
   {
  public void run()
  {
	  if (args.length == 0)
	  {
		p.sendMessage(Main.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃--------------------");
	    p.sendMessage(Main.prefix + "§3Spieler §8» §e" + p.getName());
	    p.sendMessage(Main.prefix + "§3Rang §8» §e#" + MySQL.getRank(p));
	    p.sendMessage(Main.prefix + "§3Kills §8» §e" + MySQL.getKills(p));
	    p.sendMessage(Main.prefix + "§3Tode §8» §e" + MySQL.getDeaths(p));
	    p.sendMessage(Main.prefix + "§3K/D §8» §e" + MySQL.getKD(p));
	    p.sendMessage(Main.prefix + "§8§m----------------------------------------------");
	    // Keeps the player on the 5-second cooldown (100 ticks at 20 ticks per second). The
	    // cooldown is also applied after the "not registered" reply, but not after the
	    // unknown-usage reply.
	    Main.statscd.add(p);
	    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
	    {
	      public void run()
	      {
	    	Main.statscd.remove(p);
	      }
	    }, 100L);
	    return;
	  }
	  if (args.length == 1)
	  {
	    String name = args[0];
	    // Only an exact online name is matched here; any other name falls through to the database
	    // lookup below. For example, /stats Alex shows live values when Alex is online, database
	    // values when Alex is offline but stored, and the not-registered reply otherwise.
	    Player player = Bukkit.getServer().getPlayerExact(name);
	    if (player != null)
	    {
	    	p.sendMessage(Main.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃--------------------");
	        p.sendMessage(Main.prefix + "§3Spieler §8» §e" + player.getName());
	        p.sendMessage(Main.prefix + "§3Rang §8» §e#" + MySQL.getRank(player));
	        p.sendMessage(Main.prefix + "§3Kills §8» §e" + MySQL.getKills(player));
	        p.sendMessage(Main.prefix + "§3Tode §8» §e" + MySQL.getDeaths(player));
	        p.sendMessage(Main.prefix + "§3K/D §8» §e" + MySQL.getKD(player));
	        p.sendMessage(Main.prefix + "§8§m----------------------------------------------");
	        Main.statscd.add(p);
	        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
	        {
	          public void run()
	          {
	        	Main.statscd.remove(p);
	          }
	        }, 100L);
	        return;
	    }
	    // Offline players are looked up by the typed name, so the name-based MySQL methods are
	    // used instead of the Player-based ones.
	    if (MySQL.isUserExisting(name))
	    {
	      p.sendMessage(Main.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃--------------------");
	      p.sendMessage(Main.prefix + "§3Spieler §8» §e" + MySQL.getPlayer(name));
	      p.sendMessage(Main.prefix + "§3Rang §8» §e#" + MySQL.getRank(name));
	      p.sendMessage(Main.prefix + "§3Kills §8» §e" + MySQL.getKills(name));
	      p.sendMessage(Main.prefix + "§3Tode §8» §e" + MySQL.getDeaths(name));
	      p.sendMessage(Main.prefix + "§3K/D §8» §e" + MySQL.getKD(name));
	      p.sendMessage(Main.prefix + "§8§m----------------------------------------------");
	      Main.statscd.add(p);
	      Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
	      {
	        public void run()
	        {
	        	Main.statscd.remove(p);
	        }
	      }, 100L);
	      return;
	    }
	    p.sendMessage(Main.prefix + "§cDer Spieler §e" + name + " §cist nicht in der Datenbank registriert.");
	    Main.statscd.add(p);
	    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
	    {
	      public void run()
	      {
	    	  Main.statscd.remove(p);
	      }
	    }, 100L);
	    return;
	    }
	    // With two or more arguments the cooldown entry is removed at once, so the player may
	    // retry right away.
	    Main.statscd.remove(p);
	    p.sendMessage(Main.prefix + "§cDieser Befehl existiert nicht.");
	    }
	    });
	    return true;
	    }
	    // add returned false, so an earlier request is still running or its 100-tick cooldown has
	    // not ended.
	    p.sendMessage(Main.prefix + "§cDu darfst diesen Befehl nur alle §e5 §cSekunden ausführen.");
	   return true;
	   }
}
