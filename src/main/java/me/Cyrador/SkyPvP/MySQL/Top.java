/*
 * Handles /top: on an async task it reads the ten rows with the most kills from the 1vs1 table and
 * sends them to the player as a numbered list, guarded by the Main.topcd cooldown like /stats. Any
 * argument gets the unknown-command reply and frees the cooldown at once.
 */
package me.Cyrador.SkyPvP.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Top
  implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    if (!(sender instanceof Player))
    {
      sender.sendMessage(Main.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
      return true;
    }
    final Player p = (Player)sender;
    if (Main.topcd.add(p))
    {
      Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), new Runnable()
      {
        public void run()
        {
          if (args.length == 0) {
            // LIMIT 0, 10 means offset 0 and at most 10 rows. Fewer rows just print fewer lines.
            // The statement, and with it the result set, is closed even when a query fails.
            try (PreparedStatement ps = MySQL.connection.prepareStatement("SELECT * FROM 1vs1 ORDER BY Kills DESC LIMIT 0, 10"))
            {
						
            	ResultSet result = ps.executeQuery();
            	// Rank counter. Rows arrive in descending Kills order, so the first row is #1 and
            	// the tenth #10; rows with equal kills come in no order the query fixes.
            	int i = 1;
              
							p.sendMessage(Main.prefix + "§8§m-------------------§r§8┃ §6Top 10 §8§m┃-------------------");
            	while (result.next())
            	{
            		// Reads the columns Spielername and Kills, which must exist under these names,
            		// or the JDBC getter throws and the loop ends in the catch.
            		String name = result.getString("Spielername");
            		int kills = result.getInt("Kills");
              	p.sendMessage(Main.prefix + "§e#" + i + " §8» §3" + name + " §8» §e" + kills + " §3Kills");
              	i++;
            	}
            	result.close();
            	ps.close();
            	p.sendMessage(Main.prefix + "§8§m----------------------------------------------");
            }
            catch (Exception e)
            {
            	// A failure after the header leaves the player with the header and no closing
            	// line; the error only goes to the server log.
            	e.printStackTrace();
            }
            // Outside the try, so the cooldown applies whether or not the query succeeded.
            Main.topcd.add(p);
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
            {
              public void run()
              {
                Main.topcd.remove(p);
              }
            }, 100L);
            return;
          }
          Main.topcd.remove(p);
          p.sendMessage(Main.prefix + "§cDieser Befehl existiert nicht.");
        }
      });
      return true;
    }
    p.sendMessage(Main.prefix + "§cDu darfst diesen Befehl nur alle §e5 §cSekunden ausführen.");
    return true;
  }
}
