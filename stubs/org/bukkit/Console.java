// Stand-in for a Bukkit server, not Bukkit: starts a Server with the plugin of plugin.yml, then
// plays players and events from console lines (see README.md) until the input ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		start();
		for(String line; (line = in.readLine()) != null;) {
			line(line);
		}
		stop();
	}

	/** Prints a line without its § colour codes. */
	public static void print(String line) {
		System.out.println(line.replaceAll("§.", ""));
	}

	/** A new server loads the plugin of plugin.yml and enables it. */
	public static void start() throws Exception {
		new Server().getPluginManager().loadPlugin();
	}

	public static void stop() {
		Bukkit.getPluginManager().disablePlugins();
	}

	/** Runs one console line and waits for the async tasks that it started. */
	public static void line(String line) {
		try {
			run(line.trim());
		} catch(Exception e) {
			e.printStackTrace(System.out);
		}
		// BukkitScheduler in Bukkit has no await; this stub makes each console line block until
		// its async tasks finish, whereas Bukkit runs them on other threads without the caller
		// waiting.
		Bukkit.getScheduler().await();
	}

	private static void run(String line) throws Exception {
		if(line.isEmpty()) {
			return;
		}
		String[] w = line.split(" +");
		Server s = Bukkit.server;
		if(line.startsWith("/")) {
			command(s.console, line.substring(1));
			return;
		}
		if(w[0].endsWith(":")) {
			Player p = player(w[0].substring(0, w[0].length() - 1));
			String text = line.substring(w[0].length()).trim();
			if(text.startsWith("/")) {
				command(p, text.substring(1));
			} else if(!call(new AsyncPlayerChatEvent(p, text)).isCancelled()) {
				Bukkit.broadcastMessage(p.getName() + ": " + text);
			}
			return;
		}
		switch(w[0]) {
		case "join":
			Player p = new Player(w[1], w.length > 2 && w[2].equals("op"));
			s.players.put(p.getName(), p);
			PlayerJoinEvent join = call(new PlayerJoinEvent(p, p.getName() + " joined the game"));
			if(join.getJoinMessage() != null) {
				print(join.getJoinMessage());
			}
			break;
		case "quit":
			PlayerQuitEvent quit = call(new PlayerQuitEvent(s.players.remove(player(w[1]).getName()), w[1] + " left the game"));
			if(quit.getQuitMessage() != null) {
				print(quit.getQuitMessage());
			}
			break;
		case "kill":
			Player victim = player(w[1]);
			victim.setKiller(w.length > 2 ? player(w[2]) : null);
			call(new PlayerDeathEvent(victim));
			break;
		case "damage":
			Entity target = w[1].matches("\\d+") ? s.entities.get(Integer.valueOf(w[1])) : player(w[1]);
			double amount = Double.parseDouble(w[3]);
			if(!call(new EntityDamageEvent(target, EntityDamageEvent.DamageCause.valueOf(w[2]))).isCancelled() && target instanceof Damageable) {
				((Damageable) target).damage(amount);
			}
			break;
		case "frame":
			World world = Bukkit.getWorld("world");
			((ItemFrame) world.spawnEntity(world.getSpawnLocation(), EntityType.ITEM_FRAME)).setItem(new ItemStack(Material.valueOf(w[1])));
			break;
		case "rightclick":
			call(new PlayerInteractEntityEvent(player(w[1]), s.entities.get(Integer.valueOf(w[2]))));
			break;
		case "click":
			Player clicker = player(w[1]);
			Inventory inv = clicker.getOpenInventory();
			int slot = Integer.parseInt(w[2]);
			if(inv == null) {
				print(clicker.getName() + " has no inventory open");
			} else if(!call(new InventoryClickEvent(clicker, inv, slot)).isCancelled() && slot < inv.getSize() && inv.getItem(slot) != null) {
				clicker.getInventory().addItem(inv.getItem(slot));
				inv.setItem(slot, null);
			}
			break;
		case "break":
			call(new BlockBreakEvent(player(w[1])));
			break;
		case "place":
			call(new BlockPlaceEvent(player(w[1])));
			break;
		case "weather":
			call(new WeatherChangeEvent(Bukkit.getWorld("world")));
			break;
		default:
			print("unknown console line: " + line);
		}
	}

	private static Player player(String name) {
		Player p = Bukkit.server.getPlayerExact(name);
		if(p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	private static <E extends Event> E call(E event) throws Exception {
		Bukkit.getPluginManager().callEvent(event);
		print(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
		return event;
	}

	private static void command(CommandSender sender, String text) {
		String[] w = text.split(" +");
		Command cmd = Bukkit.server.commands.get(w[0].toLowerCase());
		if(cmd == null) {
			sender.sendMessage("Unknown command: /" + w[0]);
		} else {
			cmd.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}
}
