// Stand-in for the Bukkit API, not Bukkit: a player that prints what it is sent and what changes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;

public class Player extends Damageable implements CommandSender, InventoryHolder {
	private final String name;
	private final boolean op;
	private final Inventory inventory = new Inventory(this, 36, "Inventory");
	private Inventory open;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Player killer;
	/** The plugin messages sent to this player, as channel and bytes. */
	public final List<Object[]> pluginMessages = new ArrayList<>();

	/** An op has every permission, any other player none. */
	public Player(String name, boolean op) {
		super(EntityType.PLAYER, Bukkit.getWorld("world").getSpawnLocation());
		this.name = name;
		this.op = op;
	}

	@Override
	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Console.print("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Ignores which permission is asked. In Bukkit a permission's default and any granted
		// permissions decide, so an op may lack some and others may hold some.
		return op;
	}

	public Location getEyeLocation() {
		// Gives the feet location, where Bukkit adds the player's eye height.
		return getLocation();
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		Console.print(name + " game mode " + mode);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		// Gives the opened Inventory or null, where Bukkit gives an InventoryView that is never
		// null.
		return open;
	}

	public void openInventory(Inventory inv) {
		open = inv;
		Console.print(name + " opened " + inv.getName() + " (" + inv.getSize() + " slots)");
	}

	public void closeInventory() {
		if(open != null) {
			Console.print(name + " closed " + open.getName());
		}
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Only prints, ignoring the location, volume and pitch.
		Console.print(name + " hears " + sound);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Console.print(name + " sees " + effect);
	}

	/** Throws IllegalArgumentException on a channel that the plugin did not register. */
	public void sendPluginMessage(Plugin plugin, String channel, byte[] message) {
		if(!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(plugin, channel)) {
			throw new IllegalArgumentException("channel " + channel + " is not registered");
		}
		pluginMessages.add(new Object[] {channel, message});
		Console.print(name + " plugin message " + channel + " " + java.util.Arrays.toString(message));
	}
}
