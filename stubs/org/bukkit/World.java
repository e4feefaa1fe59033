// Stand-in for the Bukkit API, not Bukkit: a world with its spawn, spawn limits and entities.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Villager;

public class World {
	private final String name;
	private final Location spawn;

	World(String name) {
		this.name = name;
		// The spawn is fixed at 0, 64, 0, unlike a real world, which reads its spawn from its
		// save.
		spawn = new Location(this, 0, 64, 0, 0, 0);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public void setAnimalSpawnLimit(int limit) {
		Console.print(name + ": animal spawn limit " + limit);
	}

	public void setMonsterSpawnLimit(int limit) {
		Console.print(name + ": monster spawn limit " + limit);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		// Any type but VILLAGER gives an ItemFrame, unlike Bukkit, which spawns the type asked
		// for.
		Entity e = type == EntityType.VILLAGER ? new Villager(location) : new ItemFrame(location);
		Console.print(type + " spawned with id " + e.getEntityId() + " at " + location);
		return e;
	}
}
