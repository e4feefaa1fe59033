/*
 * On /setshop, an admin spawns a villager at his own position and gives it a custom name that is
 * shown above it; that name is what marks the villager as the shop.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public class CMD_SpawnShop implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(!p.hasPermission("skypvp.admin")) {
				p.sendMessage(Main.noperm);
				return true;
			}
			// LISTENER_SHOP opens the shop and blocks damage for exactly this name.
			Villager v = (Villager) p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
			// The § codes are part of the name, so any comparison must match them character for
			// character.
			v.setCustomName("§6§lShop");
			v.setCustomNameVisible(true);
			p.sendMessage(Main.prefix + "§aDer Shop wurde gesetzt.");
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
