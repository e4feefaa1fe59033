/*
 * Tells a player on /list how many players are online, counting Bukkit.getOnlinePlayers(); no
 * permission is checked, and the console is refused with Main.console.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_LIST implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			sender.sendMessage(Main.prefix + "§aEs sind §e" + Bukkit.getOnlinePlayers().size() + " §aSpieler online.");
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
