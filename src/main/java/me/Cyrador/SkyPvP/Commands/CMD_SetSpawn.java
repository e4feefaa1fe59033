/*
 * Stores the admin's current position as the server spawn on /setspawn: world name, coordinates,
 * yaw and pitch go under Spawn in Main.cfg, which is then written to Main.file so that CMD_Spawn
 * can read them back.
 */
package me.Cyrador.SkyPvP.Commands;

import java.io.IOException;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_SetSpawn implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(!p.hasPermission("skypvp.admin")) {
				p.sendMessage(Main.noperm);
				return true;
			}
			Location loc = p.getLocation();
			Main.cfg.set("Spawn.world", loc.getWorld().getName());
			Main.cfg.set("Spawn.x", loc.getX());
			Main.cfg.set("Spawn.y", loc.getY());
			Main.cfg.set("Spawn.z", loc.getZ());
			Main.cfg.set("Spawn.yaw", loc.getYaw());
			Main.cfg.set("Spawn.pitch", loc.getPitch());
			// A failed save only prints the stack trace; the values still sit in Main.cfg in
			// memory, and the player is told the spawn was set.
			try {
				Main.cfg.save(Main.file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			p.sendMessage(Main.prefix + "§aDer Spawn wurde gesetzt.");
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
