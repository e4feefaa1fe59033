// Stand-in for the Bukkit API, not Bukkit: a player clicks a slot of the inventory that is open;
// the slots after it are the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player player;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Player player, Inventory inventory, int slot) {
		this.player = player;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		int size = inventory.getSize();
		// Lower raw slots map straight to player slots, unlike Bukkit.
		return slot < size ? inventory.getItem(slot) : player.getInventory().getItem(slot - size);
	}
}
