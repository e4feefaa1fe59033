/*
 * Toggles the shared Main.globalmute flag on /globalmute for holders of skypvp.admin and announces
 * the new state to every online player.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_GlobalMute implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			if(!sender.hasPermission("skypvp.admin")) {
				sender.sendMessage(Main.noperm);
				return true;
			}
			// LISTENER_STUFF blocks the chat while the flag is on.
			Main.globalmute = !Main.globalmute;
			// The text reads the flag after the flip, so the first call after a start with the
			// flag false reports aktiviert.
			Bukkit.broadcastMessage(Main.prefix + "§aDer GlobalMute wurde " + (Main.globalmute ? "§eaktiviert" : "§edeaktiviert") + "§a.");
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
