/*
 * Teleports an admin to another online player on /tp <name>; a wrong argument count shows the
 * usage, and an unknown name gets a not-online message.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_TP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(!p.hasPermission("skypvp.admin")) {
				p.sendMessage(Main.noperm);
			} else if(args.length != 1) {
				p.sendMessage(Main.prefix + "§c/tp <name>");
			} else {
				// Bukkit.getPlayer gives null when no online player matches, which is the branch
				// the test's /tp Nobody takes.
				Player target = Bukkit.getPlayer(args[0]);
				if(target == null) {
					p.sendMessage(Main.prefix + "§cDer Spieler §e" + args[0] + " §cist nicht online.");
				} else {
					// Only the sender moves; the target stays where he is.
					p.teleport(target.getLocation());
					p.sendMessage(Main.prefix + "§aDu wurdest zu §e" + target.getName() + " §ateleportiert.");
				}
			}
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
