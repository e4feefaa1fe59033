// Stand-in for the Bukkit API, not Bukkit: static access to the one running Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	/**
	 * This stub looks up the exact name only, unlike Bukkit, whose getPlayer also accepts a name
	 * prefix, ignoring case.
	 */
	public static Player getPlayer(String name) {
		return server.getPlayerExact(name);
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/**
	 * Sends to players only, while Bukkit's broadcast also reaches the console.
	 */
	public static void broadcastMessage(String message) {
		for(Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	/** Loads the world of that name, or makes it when there is none yet. */
	public static World createWorld(WorldCreator creator) {
		World w = getWorld(creator.name());
		if(w == null) {
			w = new World(creator.name());
			server.worlds.put(w.getName(), w);
			Console.print("world " + w.getName() + " created");
		}
		return w;
	}
}
