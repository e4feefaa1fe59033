/*
 * Handles /fix for any player, with no permission check: it teleports the sender onto his own
 * location and confirms, while the console is refused with Main.console.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Fix implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// Teleporting the player to where he stands sends his position anew.
			p.teleport(p.getLocation());
			p.sendMessage(Main.prefix + "§aDu wurdest gefixt.");
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
