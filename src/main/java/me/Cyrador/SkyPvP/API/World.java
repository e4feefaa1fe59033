package me.Cyrador.SkyPvP.API;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /world: help, create <Name> and tp <Name>. The Bukkit world is named in full, since this
 * class is called World too.
 */
public class World implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a player can be teleported, so the console gets Main.console for every subcommand.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.console);
			return true;
		}
		Player p = (Player)sender;
		if(!p.hasPermission("skypvp.admin")) {
			p.sendMessage(Main.noperm);
		} else if(args.length == 2 && args[0].equalsIgnoreCase("create")) {
			// createWorld loads the world when it exists and makes it when it does not.
			Bukkit.createWorld(new WorldCreator(args[1]));
			p.sendMessage(Main.prefix + "§aDie Welt §e" + args[1] + " §awurde geladen.");
		} else if(args.length == 2 && args[0].equalsIgnoreCase("tp")) {
			// getWorld finds only loaded worlds, so a world on disk needs /world create before tp.
			org.bukkit.World w = Bukkit.getWorld(args[1]);
			if(w == null) {
				p.sendMessage(Main.prefix + "§cDie Welt §e" + args[1] + " §cexistiert nicht.");
			} else {
				p.teleport(w.getSpawnLocation());
				p.sendMessage(Main.prefix + "§aDu wurdest in die Welt §e" + w.getName() + " §ateleportiert.");
			}
		} else {
			// Any other input, /world help included, shows this list.
			p.sendMessage("§8§m]§7§m-----------§8§m[§e WORLD§8§m ]§7§m-----------§8§m[");
			p.sendMessage(" §c➤ §e/world help §7- §eZeigt dir diese Befehle an.");
			p.sendMessage(" §c➤ §e/world create <Name> §7- §eErstellt oder lädt eine Welt.");
			p.sendMessage(" §c➤ §e/world tp <Name> §7- §eTeleportiert dich in eine Welt.");
			p.sendMessage("§8§m]§7§m-----------§8§m[§e WORLD§8§m ]§7§m-----------§8§m[");
		}
		// Returning true keeps Bukkit from also printing the command's usage text.
		return true;
	}

}
