// Stand-in for the Bukkit API, not Bukkit: an entity with its id, type, place and name.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final int id;
	private final EntityType type;
	private Location location;
	private String customName;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
		// Ids follow the size of the server's entity map, so they count up from 1 in creation
		// order.
		id = Bukkit.getServer().entities.size() + 1;
		Bukkit.getServer().entities.put(id, this);
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public String getName() {
		// Gives null when no custom name is set, unlike Bukkit, which then falls back to the
		// entity type's name.
		return customName;
	}

	public void teleport(Location location) {
		this.location = location;
		org.bukkit.Console.print(getName() + " teleported to " + location);
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
		org.bukkit.Console.print(type + " " + id + " name " + customName + (visible ? " shown" : " hidden"));
	}
}
