// Stand-in for the Bukkit API, not Bukkit: a titled row of item slots.
package org.bukkit.inventory;

import org.bukkit.Console;
import org.bukkit.entity.Player;

public class Inventory {
	private final InventoryHolder holder;
	private final ItemStack[] items;
	private final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item into the first empty slot; a player's inventory prints what it got. */
	public void addItem(ItemStack... add) {
		// Unlike Bukkit, nothing stacks and overflow is lost, not returned.
		for(ItemStack item : add) {
			for(int i = 0; i < items.length; i++) {
				if(items[i] == null) {
					items[i] = item;
					break;
				}
			}
			if(holder instanceof Player) {
				Console.print(((Player) holder).getName() + " received " + item);
			}
		}
	}
}
