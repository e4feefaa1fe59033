// Stand-in for the Bukkit API, not Bukkit: the outgoing plugin message channels of each plugin.
package org.bukkit.plugin.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {
	private final Map<Plugin, Set<String>> outgoing = new HashMap<>();

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		// No channel name check, unlike Bukkit.
		outgoing.computeIfAbsent(plugin, p -> new HashSet<>()).add(channel);
	}

	public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.getOrDefault(plugin, Collections.<String>emptySet()).contains(channel);
	}
}
