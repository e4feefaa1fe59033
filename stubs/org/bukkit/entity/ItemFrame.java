// Stand-in for the Bukkit API, not Bukkit: an item frame and the item it holds.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemFrame extends Entity {
	private ItemStack item = new ItemStack(Material.AIR);

	public ItemFrame(Location location) {
		super(EntityType.ITEM_FRAME, location);
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
		org.bukkit.Console.print("item frame " + getEntityId() + " holds " + item);
	}
}
