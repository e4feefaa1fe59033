// Stand-in for the Bukkit API, not Bukkit: the materials that the plugin names.
package org.bukkit;

public enum Material {
	AIR, ARROW, BOW, STAINED_GLASS_PANE, DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
	IRON_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
