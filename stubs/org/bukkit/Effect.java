// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL
}
