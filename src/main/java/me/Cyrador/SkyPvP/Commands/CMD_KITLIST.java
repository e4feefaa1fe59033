/*
 * Lists all kit names for any player on /kitlist, read from CMD_KIT.kits; that TreeMap keeps its
 * keys sorted ignoring case, so the output is alphabetical, for example Starter, Tank.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_KITLIST implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			sender.sendMessage(Main.prefix + "§aKits: §e" + String.join("§7, §e", CMD_KIT.kits.keySet()));
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
