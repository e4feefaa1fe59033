// Stand-in for the Bukkit API, not Bukkit: an entity with health.
package org.bukkit.entity;

import org.bukkit.Location;

public class Damageable extends Entity {
	private double health = 20;

	public Damageable(EntityType type, Location location) {
		super(type, location);
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		org.bukkit.Console.print(getType() + " " + getEntityId() + " health " + health);
	}
}
