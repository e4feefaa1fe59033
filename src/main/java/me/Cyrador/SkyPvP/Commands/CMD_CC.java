/*
 * Clears the chat for everyone on /cc: a player with skypvp.admin floods each online player with
 * blank lines, then broadcasts who cleared it; other players get Main.noperm and the console gets
 * Main.console.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_CC implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(!p.hasPermission("skypvp.admin")) {
				p.sendMessage(Main.noperm);
				return true;
			}
			// 100 empty lines push the old chat out of every player's view.
			for(Player all : Bukkit.getOnlinePlayers()) {
				for(int i = 0; i < 100; i++) {
					all.sendMessage("");
				}
			}
			// The broadcast comes after the loop, so the notice is the one line left visible below
			// the blanks.
			Bukkit.broadcastMessage(Main.prefix + "§aDer Chat wurde von §e" + p.getName() + " §ageleert.");
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
