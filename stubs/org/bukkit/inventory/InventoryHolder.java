// Stand-in for the Bukkit API, not Bukkit: what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
