// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

public class Villager extends Damageable {

	public Villager(Location location) {
		super(EntityType.VILLAGER, location);
	}
}
