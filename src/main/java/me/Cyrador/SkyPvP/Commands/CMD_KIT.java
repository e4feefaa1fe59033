/*
 * Gives a player the items of a named kit on /kit <Name>, looked up in the static kits map that
 * CMD_KITLIST also reads; an unknown name or a wrong argument count shows the usage.
 */
package me.Cyrador.SkyPvP.Commands;

import java.util.TreeMap;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CMD_KIT implements CommandExecutor {

	/**
	 * The kits by name, which /kitlist lists too. Names are matched ignoring case.
	 */
	public static TreeMap<String, ItemStack[]> kits = new TreeMap<String, ItemStack[]>(String.CASE_INSENSITIVE_ORDER);
	static {
		kits.put("Starter", new ItemStack[] {new ItemStack(Material.IRON_SWORD), new ItemStack(Material.BOW), new ItemStack(Material.ARROW, 32)});
		// Armour pieces go into the inventory like any other item, since addItem does not put them
		// on.
		kits.put("Tank", new ItemStack[] {new ItemStack(Material.IRON_HELMET), new ItemStack(Material.IRON_CHESTPLATE), new ItemStack(Material.IRON_LEGGINGS), new ItemStack(Material.IRON_BOOTS)});
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// containsKey uses the case-insensitive order too, so /kit STARTER passes.
			if(args.length == 1 && kits.containsKey(args[0])) {
				p.getInventory().addItem(kits.get(args[0]));
				// ceilingKey returns the stored spelling: for "starter" it finds "Starter", which
				// the message shows.
				p.sendMessage(Main.prefix + "§aDu hast das Kit §e" + kits.ceilingKey(args[0]) + " §aerhalten.");
			} else {
				p.sendMessage(Main.prefix + "§c/kit <Name> §7- §eAlle Kits: §c/kitlist");
			}
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
