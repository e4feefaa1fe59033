/*
 * Prints colored chat menus for the /skypvp command. With no arguments a player gets an info block
 * pointing to three subpages; with exactly one argument of "help", "admin" or "money", ignoring
 * case, the player gets that page's command list. Senders that are not players get the static
 * Main.console text instead.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no state, so each call only sends fixed text to the sender.
 */
public class CMD_SkyPvP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command block senders fail this check and take the else branch.
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// These are separate ifs, but their argument counts and words never overlap, so at
			// most one menu is sent. Input such as "/skypvp foo" or "/skypvp help x" matches none
			// and sends nothing.
			if(args.length == 0) {
				// The § codes set colors and strikethrough. The same frame line opens and closes
				// every menu.
				p.sendMessage("§8§m]§7§m-----------§8§m[§e SKYPVP§8§m ]§7§m-----------§8§m[");
				p.sendMessage(" §eSkyPvP Version: §a1.0");
				p.sendMessage(" §eAuthor: §aMoravin");
				p.sendMessage(" §eWebsite: §awww.youtube.com/moravin");
				p.sendMessage(" §c➤ §e/skypvp <help/admin/money> §7- §eZeigt dir die Ganzen befehle an.");
				p.sendMessage("§8§m]§7§m-----------§8§m[§e SKYPVP§8§m ]§7§m-----------§8§m[");
			}
			
			if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
				p.sendMessage("§8§m]§7§m-----------§8§m[§e SKYPVP§8§m ]§7§m-----------§8§m[");
				p.sendMessage(" §c➤ §e/spawn §7- §eTeleportiert dich zum Spawn.");
				p.sendMessage(" §c➤ §e/kit §7- §eGibt dir ein Kit.");
				p.sendMessage(" §c➤ §e/kitlist §7- §eZeigt dir alle kits an.");
				p.sendMessage(" §c➤ §e/list §7- §eZeigt dir an wieviel Spieler online sind.");
				p.sendMessage(" §c➤ §e/fix §7- §eFixt dich.");
				p.sendMessage(" §c➤ §e/top §7- §eZeigt die Top10 Spieler an.");
				p.sendMessage(" §c➤ §e/stats §7- §eZeigt deine Stats an.");
				p.sendMessage("§8§m]§7§m-----------§8§m[§e SKYPVP§8§m ]§7§m-----------§8§m[");
				
			}
			
			if(args.length == 1 && args[0].equalsIgnoreCase("admin")) {
				p.sendMessage("§8§m]§7§m-----------§8§m[§e SKYPVP§8§m ]§7§m-----------§8§m[");
				p.sendMessage(" §c➤ §e/setspawn §7- §eSetzt den Spawn.");
				p.sendMessage(" §c➤ §e/gm §7- §eWechselt den SpielModus.");
				p.sendMessage(" §c➤ §e/cc §7- §eLeert den Chat.");
				p.sendMessage(" §c➤ §e/world help §7- §eZeigt dir die Befehle für die Welten an.");
				p.sendMessage(" §c➤ §e/setshop §7- §eSetzt den SkyPvP-Shop.");
				p.sendMessage(" §c➤ §e/tp <name> §7- §eTeleportiert dich zu einem Spieler.");
				p.sendMessage(" §c➤ §e/globalmute §7- §eAktiviert den GlobalMute.");
				p.sendMessage("§8§m]§7§m-----------§8§m[§e SKYPVP§8§m ]§7§m-----------§8§m[");
				
			}
			
			if(args.length == 1 && args[0].equalsIgnoreCase("money")) {
				p.sendMessage("§8§m]§7§m-----------§8§m[§e SKYPVP§8§m ]§7§m-----------§8§m[");
				p.sendMessage(" §c➤ §e/money add <Spieler> <Coins> §7- §eFügt einem Spieler Coins hinzu.");
				p.sendMessage(" §c➤ §e/money remove <Spieler> <Coins> §7- §eEntfernt einem Spieler Coins.");
				p.sendMessage(" §c➤ §e/money set <Spieler> <Coins> §7- §eSetzt einem Spieler Coins.");
				p.sendMessage("§8§m]§7§m-----------§8§m[§e SKYPVP§8§m ]§7§m-----------§8§m[");
				
			}
			
			
			
		} else  {
			sender.sendMessage(Main.console);
		}
		// Returning true, even when nothing was printed, stops Bukkit from sending the command's
		// usage text.
		return true;
	}

}
