// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit;

public enum Sound {
	LEVEL_UP, ORB_PICKUP
}
