// Stand-in for the Bukkit API, not Bukkit: the server's players, worlds, entities and commands.
package org.bukkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, World> worlds = new LinkedHashMap<>();
	/**
	 * Each entity registers itself here by id; Bukkit's Server has no such public map.
	 */
	public final Map<Integer, Entity> entities = new HashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Messenger messenger = new Messenger();
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			Console.print(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	/** A new server becomes the one that Bukkit serves, with the world "world". */
	public Server() {
		// Every new Server replaces the one Bukkit serves, whereas Bukkit's setServer refuses a
		// second server.
		Bukkit.server = this;
		Bukkit.createWorld(new WorldCreator("world"));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public Player getPlayerExact(String name) {
		for(Player p : players.values()) {
			if(p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}
}
