/*
 * Sets the sender's game mode from /gm with a single digit 0 to 3, for holders of skypvp.admin
 * only; any other argument shows the usage line.
 */
package me.Cyrador.SkyPvP.Commands;

import me.Cyrador.SkyPvP.Main.Main;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_GameMode implements CommandExecutor {

	// /gm 0, 1, 2 and 3 in this order.
	private static final GameMode[] MODES = {GameMode.SURVIVAL, GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SPECTATOR};

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(!p.hasPermission("skypvp.admin")) {
				p.sendMessage(Main.noperm);
			} else if(args.length == 1 && args[0].matches("[0-3]")) {
				// The regex admits exactly one character from 0 to 3, so parseInt cannot fail and
				// the index stays inside MODES; "4" or "01" falls through to the usage line.
				GameMode mode = MODES[Integer.parseInt(args[0])];
				p.setGameMode(mode);
				p.sendMessage(Main.prefix + "§aDein Spielmodus ist jetzt §e" + mode + "§a.");
			} else {
				p.sendMessage(Main.prefix + "§c/gm <0|1|2|3>");
			}
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
