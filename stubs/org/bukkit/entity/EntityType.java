// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, VILLAGER, ITEM_FRAME
}
