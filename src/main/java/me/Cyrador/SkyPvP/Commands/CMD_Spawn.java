/*
 * Teleports a player on /spawn to the location kept under Spawn in Main.cfg, or says that none is
 * set yet when Spawn.world is missing.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Spawn implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// The spawn is stored by /setspawn under Spawn in config.yml.
			String world = Main.cfg.getString("Spawn.world");
			if(world == null) {
				p.sendMessage(Main.prefix + "§cEs wurde noch kein Spawn gesetzt.");
				return true;
			}
			// The world is looked up by its name, and Bukkit.getWorld gives null for a world that
			// is not loaded; yaw and pitch come back as doubles and are narrowed to float.
			Location loc = new Location(Bukkit.getWorld(world), Main.cfg.getDouble("Spawn.x"), Main.cfg.getDouble("Spawn.y"), Main.cfg.getDouble("Spawn.z"), (float) Main.cfg.getDouble("Spawn.yaw"), (float) Main.cfg.getDouble("Spawn.pitch"));
			p.teleport(loc);
			p.sendMessage(Main.prefix + "§aDu wurdest zum Spawn teleportiert.");
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
